/*
 * Exposes RoomModule.provideCancellationSignal as a javax.inject Provider of CancellationSignal;
 * get() routes through provideInstance and proxyProvideCancellationSignal, which checks that the
 * result is non-null. Because the module creates a new signal per call, each get() returns a fresh
 * signal, and cancelling one leaves the others untouched.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import android.os.CancellationSignal;

import javax.inject.Provider;

public final class RoomModule_ProvideCancellationSignalFactory implements Provider<CancellationSignal> {
    private final RoomModule module;

    public RoomModule_ProvideCancellationSignalFactory(RoomModule module) {
        this.module = module;
    }

    @Override
    public CancellationSignal get() {
        return provideInstance(module);
    }

    public static RoomModule_ProvideCancellationSignalFactory create(RoomModule module) {
        return new RoomModule_ProvideCancellationSignalFactory(module);
    }

    public static CancellationSignal provideInstance(RoomModule module) {
        return proxyProvideCancellationSignal(module);
    }

    public static CancellationSignal proxyProvideCancellationSignal(RoomModule instance) {
        return Preconditions.checkNotNull(instance.provideCancellationSignal(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
