/*
 * Adapts BridgeChoreographerModule.provideResourceManager to a javax.inject Provider of
 * BridgeChoreographer, with get() passing through provideInstance and proxyProvideResourceManager
 * before Preconditions.checkNotNull turns a null result into an exception.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;

import javax.inject.Provider;

public final class BridgeChoreographerModule_ProvideResourceManagerFactory implements Provider<BridgeChoreographer> {
    private final BridgeChoreographerModule module;

    public BridgeChoreographerModule_ProvideResourceManagerFactory(BridgeChoreographerModule module) {
        this.module = module;
    }

    @Override
    public BridgeChoreographer get() {
        return provideInstance(module);
    }

    public static BridgeChoreographerModule_ProvideResourceManagerFactory create(BridgeChoreographerModule module) {
        return new BridgeChoreographerModule_ProvideResourceManagerFactory(module);
    }

    public static BridgeChoreographer provideInstance(BridgeChoreographerModule module) {
        return proxyProvideResourceManager(module);
    }

    public static BridgeChoreographer proxyProvideResourceManager(BridgeChoreographerModule instance) {
        // The module builds a new SerialFlowBridgeChoreographer on each call, and nothing here
        // stores the result, so every get() yields a distinct object.
        return Preconditions.checkNotNull(instance.provideResourceManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
