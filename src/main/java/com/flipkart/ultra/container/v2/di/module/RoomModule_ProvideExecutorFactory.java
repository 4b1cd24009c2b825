/*
 * Provides RoomModule's Executor as a javax.inject Provider, calling provideExecutor through
 * provideInstance and the static proxy, which throws on null.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class RoomModule_ProvideExecutorFactory implements Provider<Executor> {
    private final RoomModule module;

    public RoomModule_ProvideExecutorFactory(RoomModule module) {
        this.module = module;
    }

    @Override
    public Executor get() {
        return provideInstance(module);
    }

    public static RoomModule_ProvideExecutorFactory create(RoomModule module) {
        return new RoomModule_ProvideExecutorFactory(module);
    }

    public static Executor provideInstance(RoomModule module) {
        return proxyProvideExecutor(module);
    }

    public static Executor proxyProvideExecutor(RoomModule instance) {
        // The module returns AsyncTask.THREAD_POOL_EXECUTOR, so every get() yields that same
        // shared pool object.
        return Preconditions.checkNotNull(instance.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
