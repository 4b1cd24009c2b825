/*
 * Provides RoomModule's client id String as a javax.inject Provider, calling provideClientId
 * through provideInstance and the static proxy.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideClientIdFactory implements Provider<String> {
    private final RoomModule module;

    public RoomModule_ProvideClientIdFactory(RoomModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(module);
    }

    public static RoomModule_ProvideClientIdFactory create(RoomModule module) {
        return new RoomModule_ProvideClientIdFactory(module);
    }

    public static String provideInstance(RoomModule module) {
        return proxyProvideClientId(module);
    }

    public static String proxyProvideClientId(RoomModule instance) {
        // A null requestClientId passed to the RoomModule constructor makes this throw on every
        // get(), not when the module is built.
        return Preconditions.checkNotNull(instance.provideClientId(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
