/*
 * Supplies an UltraScopeRepository on demand from a RoomModule plus providers of UltraScopeDao and
 * Executor. get delegates to provideInstance, which resolves both dependencies at call time and
 * passes them to proxyProvideScopeRepository. There the module's provideScopeRepository builds the
 * result and a null result is rejected. No instance is held, so each get call resolves the DAO and
 * executor afresh and asks the module again.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import com.flipkart.ultra.container.v2.db.room.dao.UltraScopeDao;
import com.flipkart.ultra.container.v2.db.room.repository.UltraScopeRepository;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomModule_ProvideScopeRepositoryFactory implements Provider {
  private final RoomModule module;

  private final Provider<UltraScopeDao> scopeDaoProvider;

  private final Provider<Executor> executorProvider;

  public RoomModule_ProvideScopeRepositoryFactory(RoomModule module,
      Provider<UltraScopeDao> scopeDaoProvider, Provider<Executor> executorProvider) {
    this.module = module;
    this.scopeDaoProvider = scopeDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public UltraScopeRepository get() {
    return provideInstance(module, scopeDaoProvider, executorProvider);
  }

  public static RoomModule_ProvideScopeRepositoryFactory create(RoomModule module,
      Provider<UltraScopeDao> scopeDaoProvider, Provider<Executor> executorProvider) {
    return new RoomModule_ProvideScopeRepositoryFactory(module, scopeDaoProvider, executorProvider);
  }

  public static UltraScopeRepository provideInstance(RoomModule module,
      Provider<UltraScopeDao> scopeDaoProvider, Provider<Executor> executorProvider) {
    // Arguments are evaluated left to right, so the DAO provider is invoked before the executor
    // provider and a failure resolving the DAO surfaces first.
    return proxyProvideScopeRepository(module, scopeDaoProvider.get(), executorProvider.get());
  }

  public static UltraScopeRepository proxyProvideScopeRepository(RoomModule instance,
      UltraScopeDao scopeDao, Executor executor) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideScopeRepository(scopeDao, executor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
