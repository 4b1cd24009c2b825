/*
 * Exposes RoomModule.provideDatabase as a javax.inject Provider of UltraDatabase, with get()
 * delegating through provideInstance to the static proxy.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import com.flipkart.ultra.container.v2.db.room.UltraDatabase;

import javax.inject.Provider;

public final class RoomModule_ProvideDatabaseFactory implements Provider<UltraDatabase> {
    private final RoomModule module;

    public RoomModule_ProvideDatabaseFactory(RoomModule module) {
        this.module = module;
    }

    @Override
    public UltraDatabase get() {
        // Nothing here caches, so each get() runs Room's builder again and repeated calls yield
        // separate database objects over the same file unless the caller keeps the first.
        return provideInstance(module);
    }

    public static RoomModule_ProvideDatabaseFactory create(RoomModule module) {
        return new RoomModule_ProvideDatabaseFactory(module);
    }

    public static UltraDatabase provideInstance(RoomModule module) {
        return proxyProvideDatabase(module);
    }

    /**
     * The cast database must be non-null, per the Preconditions message.
     */
    public static UltraDatabase proxyProvideDatabase(RoomModule instance) {
        return Preconditions.checkNotNull(instance.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
