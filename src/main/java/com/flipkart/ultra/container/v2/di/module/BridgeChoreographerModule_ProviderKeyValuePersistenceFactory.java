/*
 * Turns BridgeChoreographerModule.providerKeyValuePersistence into a javax.inject Provider of
 * KeyValuePersistence; get() delegates through provideInstance to the static proxy, which calls
 * the module and throws if the result is null.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import com.flipkart.ultra.container.v2.db.persistence.KeyValuePersistence;

import javax.inject.Provider;

public final class BridgeChoreographerModule_ProviderKeyValuePersistenceFactory implements Provider<KeyValuePersistence> {
    private final BridgeChoreographerModule module;

    public BridgeChoreographerModule_ProviderKeyValuePersistenceFactory(BridgeChoreographerModule module) {
        this.module = module;
    }

    @Override
    public KeyValuePersistence get() {
        return provideInstance(module);
    }

    public static BridgeChoreographerModule_ProviderKeyValuePersistenceFactory create(BridgeChoreographerModule module) {
        return new BridgeChoreographerModule_ProviderKeyValuePersistenceFactory(module);
    }

    public static KeyValuePersistence provideInstance(BridgeChoreographerModule module) {
        return proxyProviderKeyValuePersistence(module);
    }

    public static KeyValuePersistence proxyProviderKeyValuePersistence(BridgeChoreographerModule instance) {
        // Each get() constructs a new SharedPrefsPersistence bound to the module's Context,
        // because this factory keeps no reference to earlier results.
        return Preconditions.checkNotNull(instance.providerKeyValuePersistence(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
