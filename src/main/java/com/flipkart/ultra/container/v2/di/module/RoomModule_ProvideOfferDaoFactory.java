/*
 * Delivers an UltraOfferDao by taking an UltraDatabase from the given Provider and calling
 * RoomModule.provideOfferDao, then rejecting a null result through Preconditions.checkNotNull.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import com.flipkart.ultra.container.v2.db.room.UltraDatabase;
import com.flipkart.ultra.container.v2.db.room.dao.UltraOfferDao;

import javax.inject.Provider;

public final class RoomModule_ProvideOfferDaoFactory implements Provider<UltraOfferDao> {
    private final RoomModule module;
    /**
     * Kept as a Provider so the database lookup waits until get(); how that Provider caches
     * decides whether DAOs from separate calls share one database.
     */
    private final Provider<UltraDatabase> databaseProvider;

    public RoomModule_ProvideOfferDaoFactory(RoomModule module, Provider<UltraDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public UltraOfferDao get() {
        return provideInstance(module, databaseProvider);
    }

    public static RoomModule_ProvideOfferDaoFactory create(RoomModule module, Provider<UltraDatabase> databaseProvider) {
        return new RoomModule_ProvideOfferDaoFactory(module, databaseProvider);
    }

    public static UltraOfferDao provideInstance(RoomModule module, Provider<UltraDatabase> databaseProvider) {
        return proxyProvideOfferDao(module, databaseProvider.get());
    }

    public static UltraOfferDao proxyProvideOfferDao(RoomModule instance, UltraDatabase database) {
        // A database whose ultraOfferDao returns null makes this throw with the non-@Nullable
        // @Provides message.
        return Preconditions.checkNotNull(instance.provideOfferDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
