/*
 * Builds the object graph that gives a UltraPreRunHelper its ViewModelFactory. The Builder
 * requires a RoomModule. The constructor then wires providers in a chain: the database feeds the
 * DAOs, the DAOs feed the repositories, and the repositories feed four view model factories, all
 * kept in fields for the life of the component. Each inject call builds a fresh class-to-provider
 * map and a fresh ViewModelFactory over those same fields. So the database, DAOs and repositories
 * are shared across injections, while view models come from unscoped factories.
 */
package com.flipkart.ultra.container.v2.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import androidx.lifecycle.ViewModel;

import com.flipkart.ultra.container.v2.db.room.UltraDatabase;
import com.flipkart.ultra.container.v2.db.room.dao.CoinInfoDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraConfigDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraOfferDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraScopeDao;
import com.flipkart.ultra.container.v2.db.room.repository.UltraCoinInfoRepository;
import com.flipkart.ultra.container.v2.db.room.repository.UltraConfigRepository;
import com.flipkart.ultra.container.v2.db.room.repository.UltraOfferRepository;
import com.flipkart.ultra.container.v2.db.room.repository.UltraScopeRepository;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraCoinInfoViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraCoinInfoViewModel_Factory;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraConfigViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraConfigViewModel_Factory;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraOfferViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraOfferViewModel_Factory;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel_Factory;
import com.flipkart.ultra.container.v2.db.room.viewmodel.ViewModelFactory;
import com.flipkart.ultra.container.v2.db.room.viewmodel.ViewModelFactory_Factory;
import com.flipkart.ultra.container.v2.di.module.RoomModule;
import com.flipkart.ultra.container.v2.di.module.RoomModule_ProvideClientIdFactory;
import com.flipkart.ultra.container.v2.di.module.RoomModule_ProvideCoinInfoDaoFactory;
import com.flipkart.ultra.container.v2.di.module.RoomModule_ProvideCoinInfoRepositoryFactory;
import com.flipkart.ultra.container.v2.di.module.RoomModule_ProvideConfigDaoFactory;
import com.flipkart.ultra.container.v2.di.module.RoomModule_ProvideConfigRepositoryFactory;
import com.flipkart.ultra.container.v2.di.module.RoomModule_ProvideDatabaseFactory;
import com.flipkart.ultra.container.v2.di.module.RoomModule_ProvideExecutorFactory;
import com.flipkart.ultra.container.v2.di.module.RoomModule_ProvideOfferDaoFactory;
import com.flipkart.ultra.container.v2.di.module.RoomModule_ProvideOfferRepositoryFactory;
import com.flipkart.ultra.container.v2.di.module.RoomModule_ProvideScopeDaoFactory;
import com.flipkart.ultra.container.v2.di.module.RoomModule_ProvideScopeRepositoryFactory;
import com.flipkart.ultra.container.v2.helper.UltraPreRunHelper;
import com.flipkart.ultra.container.v2.helper.UltraPreRunHelper_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each instance keeps its own DoubleCheck caches, so the database, DAO and repository instances
 * are cached per component and not across separately built components.
 */
public final class DaggerRoomComponent implements RoomComponent {
  /**
   * Wrapped in DoubleCheck, so the module's database method runs at most once per component, on
   * the first get from any DAO provider; later gets return that same instance.
   */
  private Provider<UltraDatabase> provideDatabaseProvider;

  private Provider<UltraConfigDao> provideConfigDaoProvider;

  /**
   * Stored as the concrete factory and not wrapped, so every get from a repository or view model
   * factory calls the module's executor method again.
   */
  private RoomModule_ProvideExecutorFactory provideExecutorProvider;

  /**
   * Also unscoped and re-read from the module on each get; it is passed to both the config
   * repository and the config view model factory.
   */
  private RoomModule_ProvideClientIdFactory provideClientIdProvider;

  private Provider<UltraConfigRepository> provideConfigRepositoryProvider;

  /**
   * Unscoped: each get builds a new UltraConfigViewModel from the cached config repository and a
   * freshly provided client id.
   */
  private UltraConfigViewModel_Factory ultraConfigViewModelProvider;

  private Provider<UltraOfferDao> provideOfferDaoProvider;

  private Provider<UltraOfferRepository> provideOfferRepositoryProvider;

  /**
   * Depends only on the cached offer repository.
   */
  private UltraOfferViewModel_Factory ultraOfferViewModelProvider;

  private Provider<UltraScopeDao> provideScopeDaoProvider;

  private Provider<UltraScopeRepository> provideScopeRepositoryProvider;

  /**
   * Takes the cached scope repository plus the unscoped executor provider.
   */
  private UltraScopeViewModel_Factory ultraScopeViewModelProvider;

  private Provider<CoinInfoDao> provideCoinInfoDaoProvider;

  private Provider<UltraCoinInfoRepository> provideCoinInfoRepositoryProvider;

  /**
   * Depends only on the cached coin info repository.
   */
  private UltraCoinInfoViewModel_Factory ultraCoinInfoViewModelProvider;

  /**
   * Private, so instances come only through Builder.build, which has already rejected a missing
   * RoomModule before initialize reads builder.roomModule.
   */
  private DaggerRoomComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns an independent Builder with no module set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Maps each of the four view model classes to its factory, cast to a raw Provider so it fits
   * Provider<ViewModel>. Because the cast is unchecked, each key must stay paired with the factory
   * that produces that class. A new map is built on every call, sized for 4 entries.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(4)
        .put(UltraConfigViewModel.class, (Provider) ultraConfigViewModelProvider)
        .put(UltraOfferViewModel.class, (Provider) ultraOfferViewModelProvider)
        .put(UltraScopeViewModel.class, (Provider) ultraScopeViewModelProvider)
        .put(UltraCoinInfoViewModel.class, (Provider) ultraCoinInfoViewModelProvider)
        .build();
  }

  /**
   * Wraps the map in a new ViewModelFactory on each call; distinct factories still share this
   * component's providers.
   */
  private ViewModelFactory getViewModelFactory() {
    return ViewModelFactory_Factory.newViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Order matters: each create call captures the provider fields as they are at that moment, so a
   * provider must be assigned before anything that takes it. Moving the database line below the
   * DAO lines, for example, would hand the DAO factories null. DAOs and repositories go through
   * DoubleCheck.provider; the executor, client id and view model factories are stored as created.
   */
  private void initialize(final Builder builder) {
    // Must come first, because all four DAO factories below take this provider.
    this.provideDatabaseProvider =
        DoubleCheck.provider(RoomModule_ProvideDatabaseFactory.create(builder.roomModule));
    this.provideConfigDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvideConfigDaoFactory.create(builder.roomModule, provideDatabaseProvider));
    // Both must be set before the config repository line, their first consumer.
    this.provideExecutorProvider = RoomModule_ProvideExecutorFactory.create(builder.roomModule);
    this.provideClientIdProvider = RoomModule_ProvideClientIdFactory.create(builder.roomModule);
    this.provideConfigRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideConfigRepositoryFactory.create(
                builder.roomModule,
                provideConfigDaoProvider,
                provideExecutorProvider,
                provideClientIdProvider));
    this.ultraConfigViewModelProvider =
        UltraConfigViewModel_Factory.create(
            provideConfigRepositoryProvider, provideClientIdProvider);
    // The offer chain repeats the pattern: the DAO comes from the shared database provider, the
    // repository from that DAO and the executor, then the view model factory from the repository.
    this.provideOfferDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvideOfferDaoFactory.create(builder.roomModule, provideDatabaseProvider));
    this.provideOfferRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideOfferRepositoryFactory.create(
                builder.roomModule, provideOfferDaoProvider, provideExecutorProvider));
    this.ultraOfferViewModelProvider =
        UltraOfferViewModel_Factory.create(provideOfferRepositoryProvider);
    // The scope chain follows the same order; its view model factory also receives the executor
    // provider.
    this.provideScopeDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvideScopeDaoFactory.create(builder.roomModule, provideDatabaseProvider));
    this.provideScopeRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideScopeRepositoryFactory.create(
                builder.roomModule, provideScopeDaoProvider, provideExecutorProvider));
    this.ultraScopeViewModelProvider =
        UltraScopeViewModel_Factory.create(provideScopeRepositoryProvider, provideExecutorProvider);
    // The coin info chain is last; nothing later in the method depends on it.
    this.provideCoinInfoDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvideCoinInfoDaoFactory.create(builder.roomModule, provideDatabaseProvider));
    this.provideCoinInfoRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideCoinInfoRepositoryFactory.create(
                builder.roomModule, provideCoinInfoDaoProvider, provideExecutorProvider));
    this.ultraCoinInfoViewModelProvider =
        UltraCoinInfoViewModel_Factory.create(provideCoinInfoRepositoryProvider);
  }

  /**
   * Sets the helper's view model factory through the members injector and returns the same
   * instance; each call creates a new ViewModelFactory.
   */
  private UltraPreRunHelper injectUltraPreRunHelper(UltraPreRunHelper instance) {
    UltraPreRunHelper_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Ignores the returned instance, since injection changes the argument in place.
   */
  @Override
  public void inject(UltraPreRunHelper ultraPreRunHelper) {
    injectUltraPreRunHelper(ultraPreRunHelper);
  }

  /**
   * Collects the single module the component needs; roomModule must be called before build or
   * build throws.
   */
  public static final class Builder {
    private RoomModule roomModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming RoomModule's canonical class name if no module was set.
     * Otherwise the module reference is handed to the factories during construction, so replacing
     * it on the builder afterwards does not affect the built component.
     */
    public RoomComponent build() {
      if (roomModule == null) {
        throw new IllegalStateException(RoomModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRoomComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null here with a NullPointerException, so build's check
     * fires only when this setter was never called; a second call replaces the first module.
     */
    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }
  }
}
