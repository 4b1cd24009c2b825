/*
 * Supplies an UltraConfigRepository from three Providers, for the config DAO, the Executor and the
 * client id String, which RoomModule.provideConfigRepository combines with the module's config
 * network layer. get() hands the module and providers to provideInstance, which resolves them and
 * calls the proxy, whose null check rejects a missing repository.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import com.flipkart.ultra.container.v2.db.room.dao.UltraConfigDao;
import com.flipkart.ultra.container.v2.db.room.repository.UltraConfigRepository;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class RoomModule_ProvideConfigRepositoryFactory implements Provider<UltraConfigRepository> {
    private final RoomModule module;
    private final Provider<UltraConfigDao> configDaoProvider;
    private final Provider<Executor> executorProvider;
    /**
     * Any Provider of String can be passed in; its value reaches the repository as the client id,
     * and nothing in this class checks it for null or emptiness, since the proxy checks only the
     * repository.
     */
    private final Provider<String> requestClientIdProvider;

    public RoomModule_ProvideConfigRepositoryFactory(RoomModule module, Provider<UltraConfigDao> configDaoProvider, Provider<Executor> executorProvider, Provider<String> requestClientIdProvider) {
        this.module = module;
        this.configDaoProvider = configDaoProvider;
        this.executorProvider = executorProvider;
        this.requestClientIdProvider = requestClientIdProvider;
    }

    @Override
    public UltraConfigRepository get() {
        return provideInstance(module, configDaoProvider, executorProvider, requestClientIdProvider);
    }

    public static RoomModule_ProvideConfigRepositoryFactory create(RoomModule module, Provider<UltraConfigDao> configDaoProvider, Provider<Executor> executorProvider, Provider<String> requestClientIdProvider) {
        return new RoomModule_ProvideConfigRepositoryFactory(module, configDaoProvider, executorProvider, requestClientIdProvider);
    }

    public static UltraConfigRepository provideInstance(RoomModule module, Provider<UltraConfigDao> configDaoProvider, Provider<Executor> executorProvider, Provider<String> requestClientIdProvider) {
        // Java evaluates arguments left to right, so the DAO is obtained before the executor and
        // the client id; if the DAO provider throws, the other two are never asked.
        return proxyProvideConfigRepository(module, configDaoProvider.get(), executorProvider.get(), requestClientIdProvider.get());
    }

    public static UltraConfigRepository proxyProvideConfigRepository(RoomModule instance, UltraConfigDao dao, Executor executor, String requestClientId) {
        return Preconditions.checkNotNull(instance.provideConfigRepository(dao, executor, requestClientId), "Cannot return null from a non-@Nullable @Provides method");
    }
}
