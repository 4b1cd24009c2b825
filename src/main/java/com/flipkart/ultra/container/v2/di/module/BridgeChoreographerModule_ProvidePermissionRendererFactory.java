/*
 * Adapts a BridgeChoreographerModule to a javax.inject Provider of PermissionRenderer: get() goes
 * through provideInstance to proxyProvidePermissionRenderer, which calls the module's
 * providePermissionRenderer and throws through Dagger's Preconditions.checkNotNull on null. The
 * static create and proxy methods let callers build the provider, or fetch a value, without an
 * existing factory instance.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;

import javax.inject.Provider;

public final class BridgeChoreographerModule_ProvidePermissionRendererFactory implements Provider<PermissionRenderer> {
    private final BridgeChoreographerModule module;

    public BridgeChoreographerModule_ProvidePermissionRendererFactory(BridgeChoreographerModule module) {
        this.module = module;
    }

    @Override
    public PermissionRenderer get() {
        return provideInstance(module);
    }

    public static BridgeChoreographerModule_ProvidePermissionRendererFactory create(BridgeChoreographerModule module) {
        return new BridgeChoreographerModule_ProvidePermissionRendererFactory(module);
    }

    public static PermissionRenderer provideInstance(BridgeChoreographerModule module) {
        return proxyProvidePermissionRenderer(module);
    }

    public static PermissionRenderer proxyProvidePermissionRenderer(BridgeChoreographerModule instance) {
        // A renderer passed as null to the module constructor is caught here, on each get(), and
        // not when the module is built.
        return Preconditions.checkNotNull(instance.providePermissionRenderer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
