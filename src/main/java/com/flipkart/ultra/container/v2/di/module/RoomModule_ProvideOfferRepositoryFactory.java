/*
 * Builds UltraOfferRepository instances: get() hands the module and the DAO and Executor Providers
 * to provideInstance, which resolves the DAO and then the executor and passes both to
 * RoomModule.provideOfferRepository, where they join the module's offer network layer. The static
 * create and proxy methods let callers build the factory, or a repository, without going through
 * get().
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import com.flipkart.ultra.container.v2.db.room.dao.UltraOfferDao;
import com.flipkart.ultra.container.v2.db.room.repository.UltraOfferRepository;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class RoomModule_ProvideOfferRepositoryFactory implements Provider<UltraOfferRepository> {
    private final RoomModule module;
    private final Provider<UltraOfferDao> offerDaoProvider;
    private final Provider<Executor> executorProvider;

    public RoomModule_ProvideOfferRepositoryFactory(RoomModule module, Provider<UltraOfferDao> offerDaoProvider, Provider<Executor> executorProvider) {
        this.module = module;
        this.offerDaoProvider = offerDaoProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public UltraOfferRepository get() {
        return provideInstance(module, offerDaoProvider, executorProvider);
    }

    public static RoomModule_ProvideOfferRepositoryFactory create(RoomModule module, Provider<UltraOfferDao> offerDaoProvider, Provider<Executor> executorProvider) {
        return new RoomModule_ProvideOfferRepositoryFactory(module, offerDaoProvider, executorProvider);
    }

    public static UltraOfferRepository provideInstance(RoomModule module, Provider<UltraOfferDao> offerDaoProvider, Provider<Executor> executorProvider) {
        // No result is stored, so every get() asks both providers again and returns a new
        // repository object.
        return proxyProvideOfferRepository(module, offerDaoProvider.get(), executorProvider.get());
    }

    public static UltraOfferRepository proxyProvideOfferRepository(RoomModule instance, UltraOfferDao dao, Executor executor) {
        return Preconditions.checkNotNull(instance.provideOfferRepository(dao, executor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
