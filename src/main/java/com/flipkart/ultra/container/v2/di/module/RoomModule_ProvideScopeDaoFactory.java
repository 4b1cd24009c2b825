/*
 * Supplies an UltraScopeDao on demand from a RoomModule and a provider of UltraDatabase. get goes
 * through provideInstance, which pulls a database from the provider at call time and hands it to
 * proxyProvideScopeDao. That method calls the module's provideScopeDao and rejects a null result.
 * Nothing is cached here, so each get call reaches the module again.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import com.flipkart.ultra.container.v2.db.room.UltraDatabase;
import com.flipkart.ultra.container.v2.db.room.dao.UltraScopeDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomModule_ProvideScopeDaoFactory implements Provider {
  private final RoomModule module;

  private final Provider<UltraDatabase> databaseProvider;

  public RoomModule_ProvideScopeDaoFactory(RoomModule module,
      Provider<UltraDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UltraScopeDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static RoomModule_ProvideScopeDaoFactory create(RoomModule module,
      Provider<UltraDatabase> databaseProvider) {
    return new RoomModule_ProvideScopeDaoFactory(module, databaseProvider);
  }

  public static UltraScopeDao provideInstance(RoomModule module,
      Provider<UltraDatabase> databaseProvider) {
    return proxyProvideScopeDao(module, databaseProvider.get());
  }

  public static UltraScopeDao proxyProvideScopeDao(RoomModule instance,
      UltraDatabase database) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideScopeDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
