/*
 * Runs a client's web-style app inside a retained fragment. Arguments give the client id, theme,
 * optional start URL and view type, and injection supplies persistence, a bridge choreographer and
 * a view-model factory. Each config emission goes through setConfig, which builds the URL
 * whitelists and drives the splash and error helpers. On the first valid, non-degraded emission
 * after a view is created, it also observes offers and builds or rebinds the render engine. The
 * engine then calls back through loadUrl and the page and view callbacks, while the fragment
 * serves dependencies by exact class, builds the toolbar menu and routes back presses.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.manager.DependencyProvider;
import com.flipkart.ultra.container.v2.R;
import com.flipkart.ultra.container.v2.analytics.AnalyticsEventListener;
import com.flipkart.ultra.container.v2.analytics.AnalyticsListenerProvider;
import com.flipkart.ultra.container.v2.core.implementation.DefaultAccessPermission;
import com.flipkart.ultra.container.v2.core.implementation.DefaultGrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.implementation.ToastBasedGrantListener;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.model.UltraDegrade;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItem;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItemList;
import com.flipkart.ultra.container.v2.db.model.offers.UltraOfferList;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatform;
import com.flipkart.ultra.container.v2.db.persistence.KeyValuePersistence;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.db.room.entity.UltraOfferEntity;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraConfigViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraOfferViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.ViewModelFactory;
import com.flipkart.ultra.container.v2.di.component.DaggerUltraComponent;
import com.flipkart.ultra.container.v2.di.module.BridgeChoreographerModule;
import com.flipkart.ultra.container.v2.di.module.RoomModule;
import com.flipkart.ultra.container.v2.engine.UltraRenderEngine;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.flow.AllGrantedPermissionsRequestFlow;
import com.flipkart.ultra.container.v2.flow.OauthPermissionRequestFlow;
import com.flipkart.ultra.container.v2.helper.DatabaseHelper;
import com.flipkart.ultra.container.v2.helper.SupportedPlatformHelper;
import com.flipkart.ultra.container.v2.ui.callback.ActivityResultListener;
import com.flipkart.ultra.container.v2.ui.callback.OnHandleBackListener;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapter;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapterProvider;
import com.flipkart.ultra.container.v2.ui.callback.UltraViewModelFactoryProvider;
import com.flipkart.ultra.container.v2.ui.helper.DefaultErrorUIHelper;
import com.flipkart.ultra.container.v2.ui.helper.DefaultScopeUIMassager;
import com.flipkart.ultra.container.v2.ui.helper.DefaultSplashUIHelper;
import com.flipkart.ultra.container.v2.ui.helper.ErrorUIHelper;
import com.flipkart.ultra.container.v2.ui.helper.FullScreenVideoHelper;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;
import com.flipkart.ultra.container.v2.ui.helper.PermissionUIHelper;
import com.flipkart.ultra.container.v2.ui.helper.UltraUIUtils;
import com.flipkart.ultra.container.v2.ui.helper.UltraWebViewConfigurator;
import com.flipkart.ultra.container.v2.whitelist.AbsolutePathUrlWhitelist;
import com.flipkart.ultra.container.v2.whitelist.AllowAllUrlWhiteList;
import com.flipkart.ultra.container.v2.whitelist.RegexBasedUrlWhiteList;
import com.flipkart.ultra.container.v2.whitelist.URLWhiteList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

/**
 * One instance answers the render engine's load and view callbacks and the provider interfaces,
 * handing out its own helpers as the permission and error listeners and exposing its adapter
 * providers and view-model factory.
 */
public class UltraFragment extends Fragment implements DependencyProvider, UltraRenderEngine.LoadUrlHandler, UltraRenderEngine.ViewEngineCallback, OnHandleBackListener, UltraViewModelFactoryProvider, PermissionBottomSheet.PermissionInteractionListenerProvider, UltraErrorFragment.ErrorInteractionListenerProvider, UltraSplashFragment.SplashListenerProvider {
    /**
     * Argument keys; the client id, view type and style are read back in onCreate and
     * onViewCreated.
     */
    public static final String ULTRA_CLIENT_KEY = "clientID";
    public static final String ULTRA_OVERRIDE_VIEW_TYPE = "overrideViewType";
    /**
     * Persisted boolean read together with the adapter's debug flag in setConfig: when both are
     * true, the web view whitelist is replaced by one that permits every URL. The debug menu
     * toggle writes it.
     */
    public static final String DEBUG_WHITELIST_DISABLED_KEY = "debug_whitelist_enabled";
    private static final String STYLE_BUNDLE_KEY = "style";
    /**
     * Argument key for the start URL; loadUrl also rewrites it with each non-javascript URL, and
     * the clear URL debug action uses the same key in persistence.
     */
    private static final String URL_BUNDLE_KEY = "url";
    /**
     * Tag of the config override overlay, used to add it and to find and remove it on back.
     */
    private static final String CONFIG_OVERRIDE_FRAGMENT_TAG = "config_overide";
    public static final String ULTRA_URL_KEY = "ultra_url";

    /**
     * Event name for the custom log sent from onReceivedError outside debug mode.
     */
    public static final String ULTRA_LOG_EVENT = "Ultra Logs v2";
    private static final String ULTRA_LOG_KEY_GENERIC_ERROR = "GenericError";

    /**
     * Latest config emitted by the view model; it may be null or invalid, so every reader checks
     * it first.
     */
    private UltraConfigEntity ultraConfig;
    private UltraOfferEntity ultraOffer;
    private DefaultSplashUIHelper defaultSplashUIHelper;
    private FullScreenVideoHelper fullScreenVideoHelper;
    private UltraApplicationAdapterProvider ultraApplicationAdapterProvider;
    private UltraActivityAdapterProvider ultraActivityAdapterProvider;
    /**
     * Set true whenever an emission is null or invalid and passed to analytics with first page
     * load events; nothing in this class sets it back to false.
     */
    private boolean firstTimeConfigLoad;
    private DefaultErrorUIHelper errorUIHelper;
    private PermissionUIHelper permissionUIHelper;
    private UltraView ultraView;
    /**
     * Regex whitelist of permitted intent URLs from config, exposed by getIntentUrlWhiteList; like
     * the two whitelists below it stays null until a valid config reaches setConfig.
     */
    private URLWhiteList intentUrlWhiteList;

    /**
     * Checked by loadUrl before any non-javascript URL is handed to the render engine.
     */
    private URLWhiteList webViewUrlWhiteList;

    /**
     * Permits all URLs when the config has no jsInterfaceWhitelist, otherwise only the listed
     * absolute paths.
     */
    private URLWhiteList jsInterfaceWhitelist;
    /**
     * The three injected fields stay null until injectComponents runs in onViewCreated, so
     * anything using them must run after that point.
     */
    @Inject
    KeyValuePersistence keyValuePersistence;
    @Inject
    BridgeChoreographer bridgeChoreographer;
    private Handler handler;
    @Inject
    ViewModelFactory viewModelFactory;
    private ViewGroup container;
    /**
     * Status bar color saved in onViewCreated before the theme color is applied, and put back in
     * onDestroyView.
     */
    private int oldStatusBarColor;

    /**
     * Style resource from arguments; Bundle.getInt gives 0 when the argument is absent. It themes
     * inflation, the helpers and the status bar.
     */
    private int theme;
    private EditText editTextURL;
    private ActivityResultListener activityResultListener = null;
    /**
     * True while the next valid, non-degraded config should start offer observation and build or
     * rebind the engine. setConfig clears it after doing so, and view creation and destruction set
     * it again, so the work repeats for each new view of the retained fragment.
     */
    private boolean firstTime = true;
    /**
     * Start URL from arguments, present only when newInstance got an http or https URL; when null
     * the supported platform's URL is loaded.
     */
    private String overrideUrl;
    private DefaultScopeUIMassager scopeUIMassager;
    private boolean isDebug;
    private ProgressBar progressBar;
    private String requestClientId;
    private String overrideViewType;
    /**
     * Keeps the launch-time offers sheet to at most one automatic showing per fragment instance;
     * view recreation does not clear it.
     */
    private boolean hasOffersAutoShownAtLaunch;
    private ContextThemeWrapper contextThemeWrapper;
    private AnalyticsListenerProvider analyticsListenerProvider;

    /**
     * Removes the config override child fragment if one is attached; returns true only when
     * something was removed, so back dismisses the overlay before any exit logic.
     */
    private boolean closeOverlay() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CONFIG_OVERRIDE_FRAGMENT_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Bundle createBundleNoFragmentRestore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        return savedInstanceState;
    }

    /**
     * Returns the entity's offer list only when it holds at least one offer; a null entity, a null
     * list or a size of 0 all give null, which keeps the offers menu item hidden.
     */
    private UltraOfferList getOffers(UltraOfferEntity offerEntity) {
        UltraOfferList offerList = null;
        if (offerEntity != null) {
            offerList = offerEntity.offerList;
        }

        if (offerList != null && offerList.size() > 0) {
            return offerList;
        }
        return null;
    }

    /**
     * Created on first use and reused afterward.
     */
    private DefaultScopeUIMassager getScopeUIMassager() {
        if (scopeUIMassager == null) {
            scopeUIMassager = new DefaultScopeUIMassager();
        }
        return scopeUIMassager;
    }

    /**
     * Returns true for a degraded config after showing the degrade message and stopping any page
     * that is loading; otherwise it hides the error UI, clearing an error left by an earlier
     * emission. Example: a degrade block with a null message falls back to the degrade_message
     * string, which the massager then combines with the config title.
     */
    private boolean handleDegradeScenario(UltraConfigEntity ultraConfig) {
        boolean isDegraded = ultraConfig.isDegraded();
        if (isDegraded) {
            UltraDegrade degrade = ultraConfig.ultraDegrade;
            String message = (degrade != null && degrade.message != null) ? degrade.message : getString(R.string.degrade_message);
            message = getScopeUIMassager().generateDegradeMessage(message, ultraConfig.title);
            errorUIHelper.show(message, false);
            if (ultraView != null) {
                ultraView.stopLoading();
            }
        } else {
            errorUIHelper.hide();
        }

        return isDegraded;
    }

    private void injectComponents(FragmentActivity activity, String clientId) {
        UltraApplicationAdapter ultraV2ApplicationAdapter = ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter();

        DaggerUltraComponent.builder().bridgeChoreographerModule(new BridgeChoreographerModule(activity, permissionUIHelper)).
                roomModule(new RoomModule(clientId, ultraV2ApplicationAdapter.getConfigNetworkLayer(),
                               ultraV2ApplicationAdapter.getOfferNetworkLayer(), ultraV2ApplicationAdapter.getScopeNetworkLayer(),
                               ultraV2ApplicationAdapter.getCoinInfoNetworkLayer(), activity.getApplicationContext())).build().inject(this);

    }

    /**
     * Makes the activity rebuild its options menu so onCreateOptionsMenu runs again with the
     * current config and offers; it is skipped while detached.
     */
    private void invalidateMenuOptions() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Packs the start parameters into arguments. The url is kept only when URLUtil sees an http or
     * https URL; an ftp or javascript URL, for example, is dropped, so overrideUrl stays null and
     * the platform URL is used instead.
     */
    public static UltraFragment newInstance(String clientId, String ultraURL, String url, String overrideViewType, int style) {
        boolean isValidURL = URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url);
        Bundle arguments = new Bundle();
        arguments.putString(ULTRA_URL_KEY, ultraURL);
        arguments.putInt(STYLE_BUNDLE_KEY, style);
        arguments.putString(ULTRA_CLIENT_KEY, clientId);
        if (isValidURL) {
            arguments.putString(URL_BUNDLE_KEY, url);
        }
        arguments.putString(ULTRA_OVERRIDE_VIEW_TYPE, overrideViewType);
        UltraFragment ultraFragment = new UltraFragment();
        ultraFragment.setArguments(arguments);
        return ultraFragment;
    }

    /**
     * Every emission, null included, goes to setConfig, and LiveData delivers only while this
     * fragment is at least started. Each call asks the view model for the config again and
     * observes what it returns.
     */
    private void observeConfigViewModel() {
        UltraConfigViewModel viewModel =
                ViewModelProviders.of(this, viewModelFactory).get(UltraConfigViewModel.class);
        viewModel.getUltraConfig(new CancellationSignal()).observe(this, new Observer<UltraConfigEntity>() {
            @Override
            public void onChanged(UltraConfigEntity ultraConfigEntity) {
                setConfig(ultraConfigEntity);
            }
        });
    }

    /**
     * A stored offer entity is replaced only by one that is non-null, has no error and has a list.
     * The menu is refreshed after every emission, so the offers item follows the current state.
     */
    private void observeOfferViewModel(UltraConfigEntity ultraConfigEntity) {
        UltraOfferViewModel viewModel =
                ViewModelProviders.of(this, viewModelFactory).get(UltraOfferViewModel.class);
        viewModel.getUltraOffer(ultraConfigEntity.responseClientId, new CancellationSignal()).observe(this, new Observer<UltraOfferEntity>() {
            @Override
            public void onChanged(UltraOfferEntity ultraOfferEntity) {
                if (ultraOfferEntity != null) {
                    UltraOfferList ultraOfferList = ultraOfferEntity.offerList;
                    if (ultraOfferEntity.error == null && ultraOfferList != null) {
                        setOffers(ultraOfferEntity);
                    }
                }
                invalidateMenuOptions();
            }
        });
    }

    /**
     * Gives 0 to 99: Math.random() is below 1, so 0.537 becomes 53.7 and truncates to 53. It is
     * used only as the request id string of permission flows.
     */
    private int randomRequestId() {
        return (int) (Math.random() * 100);
    }

    /**
     * Sends focus to the engine's view so key input reaches it, but leaves focus alone while a
     * video is fullscreen or before the engine exists.
     */
    private void requestFocus() {
        if (ultraView != null && !fullScreenVideoHelper.isFullscreen()) {
            View view = ultraView.getView();
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    /**
     * Applies one config emission. The value is always stored, even when null, so getConfig and
     * the menu see the latest state.
     */
    private void setConfig(UltraConfigEntity ultraConfig) {

        this.ultraConfig = ultraConfig;
        // A valid config rebuilds all three whitelists each time, so a changed debug whitelist
        // setting takes effect on the next emission.
        if (ultraConfig != null && ultraConfig.isValid()) {
            intentUrlWhiteList = new RegexBasedUrlWhiteList(this.ultraConfig.title, this.ultraConfig.permittedIntentUrl);
            jsInterfaceWhitelist = this.ultraConfig.jsInterfaceWhitelist != null ? new AbsolutePathUrlWhitelist(this.ultraConfig.jsInterfaceWhitelist.getWhitelist()) : new AllowAllUrlWhiteList();
            // Every URL is permitted only when the adapter reports debug mode and the persisted
            // flag is true; otherwise only URLs matching permittedWebViewUrl pass.
            webViewUrlWhiteList = ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter().isDebugMode() && keyValuePersistence.getBooleanValue(DEBUG_WHITELIST_DISABLED_KEY) ? new AllowAllUrlWhiteList() : new RegexBasedUrlWhiteList(this.ultraConfig.title, this.ultraConfig.permittedWebViewUrl);

            permissionUIHelper.setUltraConfig(this.ultraConfig);

            if (!this.ultraConfig.showSplash) {
                defaultSplashUIHelper.hide();
            } else {
                defaultSplashUIHelper.updateState();
            }
        } else {
            // For a null or invalid config the splash helper updates from its current state
            // instead of hiding.
            firstTimeConfigLoad = true;
            defaultSplashUIHelper.updateState();
        }

        // If degrade scenario then we show the view and then return
        if (this.ultraConfig != null && !handleDegradeScenario(this.ultraConfig)) {
            // Runs once per created view; after firstTime is cleared below, later emissions only
            // refresh whitelists, splash and degrade state.
            if (firstTime && ultraConfig.isValid()) {
                observeOfferViewModel(this.ultraConfig);
                ultraActivityAdapterProvider.getUltraV2ActivityAdapter().onConfigFetch(this.ultraConfig);
                invalidateMenuOptions();

                firstTime = false;

                // An engine built earlier survives view recreation because the fragment is
                // retained; it is then rebound instead of rebuilt.
                if (this.ultraView == null) {
                    // A null platform means the config offers nothing usable, which is shown as an
                    // error.
                    SupportedPlatform supportedPlatform = SupportedPlatformHelper.getSupportedPlatform(this.ultraConfig.supportedPlatformList);

                    if (supportedPlatform != null) {
                        try {
                            // Arguments override the platform's URL and view type when they were
                            // given.
                            String urlTobeLoaded = overrideUrl == null ? supportedPlatform.url : overrideUrl;
                            String viewType = overrideViewType == null ? supportedPlatform.ultraViewType : overrideViewType;
                            String userAgent = ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter().getWebViewUserAgent();

                            // This fragment is the engine's load handler and callback, and
                            // onViewReady later adds the engine view to the layout. An
                            // IllegalStateException from the builder is shown as an error message
                            // rather than thrown.
                            this.ultraView = new UltraRenderEngine.Builder(this, viewType).setUltraConfig(this.ultraConfig)
                                                     .setUrl(urlTobeLoaded).setEngineCallback(this).setUrlBar(editTextURL)
                                                     .setKeyValuePersistence(keyValuePersistence).setFullScreenVideoHelper(fullScreenVideoHelper)
                                                     .setUserAgent(userAgent).setSupportedPlatform(supportedPlatform)
                                                     .setViewModelFactory(viewModelFactory).setUltraActivityAdapter(ultraActivityAdapterProvider.getUltraV2ActivityAdapter())
                                                     .setUltraApplicationAdapter(ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter())
                                                     .build();
                        } catch (IllegalStateException e) {
                            errorUIHelper.show(e.getMessage());
                        }
                    } else {
                        errorUIHelper.show("Supported platforms are missing");
                    }
                } else {
                    // Rebinds the kept engine: configure it, tell the activity adapter, hide the
                    // splash since content already exists, then restore its view.
                    ultraView.configure();
                    ultraActivityAdapterProvider.getUltraV2ActivityAdapter().onRenderEngineCreated(ultraView);
                    defaultSplashUIHelper.hide();
                    ultraView.restoreView();
                }
            }
        }
    }

    /**
     * Coins and offers share BottomSheetFragment, chosen by the boolean: false here, true for
     * offers.
     */
    private void showCoinsBottomSheet(String clientId) {

        BottomSheetFragment
                fragment = BottomSheetFragment.newInstance(clientId, false);
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }

    /**
     * Also reports the offer list as shown, both for menu clicks and for the launch auto-show.
     */
    private void showOffersBottomSheet(String clientId, UltraOfferEntity ultraOffer) {
        BottomSheetFragment
                fragment = BottomSheetFragment.newInstance(clientId, true);
        fragment.show(getChildFragmentManager(), fragment.getTag());

        AnalyticsEventListener analyticsEventListener = analyticsListenerProvider.getAnalyticsListener();
        analyticsEventListener.onOffersListShown(clientId, ultraOffer);
    }

    /**
     * False when no engine exists yet.
     */
    public boolean canGoBack() {
        return ultraView != null && ultraView.canGoBack();
    }

    /**
     * Without an engine it returns false, leaving the event to the caller.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return ultraView != null && ultraView.dispatchKeyEvent(event);
    }

    @Override
    public UltraConfigEntity getConfig() {
        return ultraConfig;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getDependency(Class<T> c) {
        if (c == BridgeChoreographer.class) {
            return (T) bridgeChoreographer;
        } else if (c == UltraView.class) {
            return (T) ultraView;
        } else if (c == Gson.class) {
            // Gson and the application adapter are fetched from the provider on each call rather
            // than cached here.
            return (T) ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter().getGson();
        } else if (c == Handler.class) {
            return (T) handler;
        } else if (c == PermissionRenderer.class) {
            return (T) permissionUIHelper;
        } else if (c == UltraApplicationAdapter.class) {
            return (T) ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter();
        } else if (c == UltraActivityAdapterProvider.class) {
            return (T) ultraActivityAdapterProvider;
        } else if (c == AnalyticsEventListener.class) {
            return (T) analyticsListenerProvider.getAnalyticsListener();
        } else if (c == UltraFragment.class) {
            return (T) this;
        } else if (c == KeyValuePersistence.class) {
            return (T) keyValuePersistence;
        } else if (c == ErrorUIHelper.class) {
            return (T) errorUIHelper;
        } else if (c == ViewModelProvider.Factory.class) {
            return (T) viewModelFactory;
        }
        return null;
    }

    @Override
    public UltraErrorFragment.ErrorInteractionListener getErrorInteractionListener() {
        return errorUIHelper;
    }

    public URLWhiteList getIntentUrlWhiteList() {
        return intentUrlWhiteList;
    }

    public URLWhiteList getJsInterfaceWhitelist() {
        return jsInterfaceWhitelist;
    }

    @Override
    public PermissionBottomSheet.PermissionInteractionListener getPermissionInteractionListener() {
        // The permission helper both renders permission prompts and receives the bottom sheet's
        // interactions.
        return permissionUIHelper;
    }

    @Override
    public UltraActivityAdapterProvider getUltraActivityAdapterProvider() {
        return ultraActivityAdapterProvider;
    }

    @Override
    public AnalyticsListenerProvider getUltraAnalyticsProvider() {
        return analyticsListenerProvider;
    }

    @Override
    public UltraApplicationAdapterProvider getUltraApplicationAdapterProvider() {
        return ultraApplicationAdapterProvider;
    }

    @Override
    public ViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }

    public URLWhiteList getWebViewUrlWhiteList() {
        return webViewUrlWhiteList;
    }

    /**
     * Steps back in web history first; only when the engine cannot step back does back fall
     * through to overlay removal and the exit logic.
     */
    public boolean goBack() {
        if (ultraView != null) {
            if (ultraView.goBack()) {
                return true;
            }
        }
        return handleBackPress();
    }

    @Override
    public boolean handleBackPress() {
        if (!closeOverlay()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (ultraConfig != null && ultraConfig.showBackConfirmation) {
                    // Only the positive button exits; the negative button just dismisses and
                    // reports the dismissal.
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.exit_confirmation)
                            .setPositiveButton(R.string.exit_confirmation_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UltraUIUtils.hideKeyboard(getView());
                                    dialog.dismiss();
                                    ultraActivityAdapterProvider.getUltraV2ActivityAdapter().exitFromUltra();
                                    analyticsListenerProvider.getAnalyticsListener().onExitFromUltraConfirmed(ultraConfig);
                                }
                            }).setNegativeButton(R.string.exit_confirmation_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            analyticsListenerProvider.getAnalyticsListener().onExitFromUltraDismissed(ultraConfig);
                        }
                    }).show();
                    // The shown event is sent as soon as the dialog appears, before the user picks
                    // anything.
                    analyticsListenerProvider.getAnalyticsListener().onExitFromUltraConfirmationShown(ultraConfig);

                    return true;
                }
            }
            // Reached when the activity is gone or no confirmation is configured, including with a
            // null config, which analytics receives as is.
            analyticsListenerProvider.getAnalyticsListener().onExitFromUltraConfirmed(ultraConfig);
            ultraActivityAdapterProvider.getUltraV2ActivityAdapter().exitFromUltra();
        }
        return true;
    }

    @Override
    public boolean isDependencyAvailable(Class c) {
        return c == BridgeChoreographer.class || c == UltraView.class || c == Gson.class || c == Handler.class || c == PermissionRenderer.class || c == UltraActivityAdapterProvider.class || c == AnalyticsEventListener.class || c == UltraFragment.class || c == KeyValuePersistence.class || c == ErrorUIHelper.class || c == UltraApplicationAdapter.class || c == ViewModelProvider.Factory.class;
    }

    @Override
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {

            if (getArguments() != null && !URLUtil.isJavaScriptUrl(url)) {
                // update here so that if there is a crash in WebView we can restore url
                getArguments().putString(URL_BUNDLE_KEY, url);
            }

            if (ultraView != null) {
                Uri uri = Uri.parse(url);
                // The activity adapter gets the URI first; when it handles it, nothing is loaded
                // here and no loader is shown.
                boolean isUltra = ultraActivityAdapterProvider.getUltraV2ActivityAdapter().handleUltraUri(uri);
                if (!isUltra) {
                    // javascript: URLs skip the whitelist. A refused URL replaces the page with
                    // the blank URI and shows the whitelist's access denied message, so a page
                    // outside the permitted patterns never renders.
                    if (!URLUtil.isJavaScriptUrl(url) && !webViewUrlWhiteList.isPermitted(url)) {
                        ultraView.loadUri(UltraWebViewConfigurator.BLANK_URI);
                        if (errorUIHelper != null) {
                            errorUIHelper.show(webViewUrlWhiteList != null ? webViewUrlWhiteList.getAccessDeniedMessage() : "");
                        }
                    } else {
                        ultraView.loadUri(uri);
                    }
                }
                // The blocking loader is shown for every non-javascript URL the host adapter does
                // not handle, once ultraView exists. onPageLoadFinished and onReceivedError hide it.
                if (!isUltra && !URLUtil.isJavaScriptUrl(url)) {
                    ultraActivityAdapterProvider.getUltraV2ActivityAdapter().showBlockingLoader();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (activityResultListener != null && (requestCode == 100 || requestCode == 200)) {
            activityResultListener.onResult(resultCode, intent);
        }
    }

    @Override
    public void onAddView(View view) {
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        handler = new Handler();
        ultraApplicationAdapterProvider = new ParentFinder<>(this, UltraApplicationAdapterProvider.class).find();
        ultraActivityAdapterProvider = new ParentFinder<>(this, UltraActivityAdapterProvider.class).find();
        analyticsListenerProvider = new ParentFinder<>(this, AnalyticsListenerProvider.class).find();
        isDebug = ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter().isDebugMode();
    }

    @Override
    public void onCreate(Bundle  savedInstanceState) {
        // saved child fragments are dropped so they are not restored
        super.onCreate(createBundleNoFragmentRestore(savedInstanceState));

        Bundle arguments = getArguments();
        if (arguments != null) {
            theme = arguments.getInt(STYLE_BUNDLE_KEY);
            overrideUrl = arguments.getString(URL_BUNDLE_KEY);
            requestClientId = arguments.getString(ULTRA_CLIENT_KEY);
            overrideViewType = arguments.getString(ULTRA_OVERRIDE_VIEW_TYPE);
        }
        // Retaining keeps this instance, the engine and the bridge across activity recreation, so
        // onCreate and onDestroy run once while views come and go; setConfig relies on this to
        // reuse ultraView.
        setRetainInstance(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        //Inflate the menu items for use in the action bar
        menuInflater.inflate(R.menu.menu_webview_fragment, menu);

        if (ultraConfig != null) {
            if (ultraConfig.showOfferFlag) {

                // The offers button appears only with showOfferFlag set and at least one stored
                // offer.
                UltraOfferList offerList = getOffers(ultraOffer);
                // disable if Offer is not available
                if (offerList != null) {
                    final MenuItem menuItem = menu.findItem(R.id.menu_offer_button);
                    String title;
                    int count = offerList.size();

                    // A custom action view replaces the plain item so it can show the offer count
                    // and an animated shine.
                    final View actionView = getLayoutInflater().inflate(R.layout.offer_menu_item, null);
                    TextView countTextView = actionView.findViewById(R.id.offer_count);
                    final FrameLayout container = actionView.findViewById(R.id.container);
                    final ImageView shineImage = actionView.findViewById(R.id.shineImg);
                    container.setClipToOutline(true);

                    // Posting waits for layout so the image and container widths are known. The
                    // shine slides from fully left of the container to past its right edge: with a
                    // 40 px image and a 120 px container it moves from -40 to 160 px every 1200
                    // ms, repeating forever.
                    shineImage.post(new Runnable() {
                        @Override
                        public void run() {
                            TranslateAnimation mAnimation = new TranslateAnimation(
                                    TranslateAnimation.ABSOLUTE, -shineImage.getWidth(),
                                    TranslateAnimation.ABSOLUTE, shineImage.getWidth() + container.getWidth(),
                                    TranslateAnimation.ABSOLUTE, 0f,
                                    TranslateAnimation.ABSOLUTE, 0f);
                            mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                            mAnimation.setDuration(1200);
                            mAnimation.setRepeatCount(TranslateAnimation.INFINITE);
                            shineImage.startAnimation(mAnimation);
                        }
                    });
                    menuItem.setActionView(actionView);
                    // An action view does not trigger the menu item by itself, so a tap stops the
                    // shine and calls onOptionsItemSelected directly.
                    actionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shineImage.clearAnimation();
                            onOptionsItemSelected(menuItem);
                        }
                    });
                    final Activity activity = getActivity();
                    if (activity != null) {
                        // The plural form is picked by count and the count is then formatted into
                        // it; 1 selects the singular string and 5 the plural, each receiving the
                        // number.
                        title = activity.getResources().getQuantityString(R.plurals.offers_menu, count);
                        countTextView.setText(String.format(title, count));
                    }

                    menuItem.setVisible(true);

                }
            }

            // The earn coins item is shown whenever any config is present, valid or not.
            final MenuItem earnCoinsItem = menu.findItem(R.id.menu_earn_coin);

            View coinMenuView = getLayoutInflater().inflate(R.layout.earn_coin_menu_item, null);

            earnCoinsItem.setActionView(coinMenuView);
            coinMenuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionsItemSelected(earnCoinsItem);
                }
            });
            earnCoinsItem.setVisible(true);

        }

        // Needs a non-empty title, since the title also names the item.
        if (ultraConfig != null && !TextUtils.isEmpty(ultraConfig.title) && ultraConfig.showAllPermissions) {
            MenuItem item = menu.findItem(R.id.menu_all_permissions);
            item.setVisible(true);
            item.setTitle(String.format("Permissions for %s", ultraConfig.title));
        }

        if (ultraConfig != null) {

            UltraMenuItemList customMenuItemList = ultraConfig.menuItems;

            if (customMenuItemList != null && customMenuItemList.getMenuItemList() != null) {
                // Custom entries all get id 0 in the custom group, so onOptionsItemSelected tells
                // them apart by their title text.
                for (UltraMenuItem item : customMenuItemList.getMenuItemList()) {
                    menu.add(R.id.custom_menu_items, 0, 0, item.text).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                }
            }

        }

        if (ultraConfig != null && !TextUtils.isEmpty(ultraConfig.title) && ultraConfig.showAllPermissions) {
            MenuItem item = menu.findItem(R.id.menu_all_permissions);
            item.setVisible(true);
            item.setTitle(String.format("Permissions for %s", ultraConfig.title));
        }

        // Debug mode reveals the test and override entries; the whitelist item is checked while
        // enforcement is on, the inverse of the persisted flag.
        if (isDebug) {
            MenuItem item = menu.findItem(R.id.menu_test_permission);
            item.setVisible(true);

            item = menu.findItem(R.id.menu_test_multiple_permissions);
            item.setVisible(true);

            item = menu.findItem(R.id.menu_clear_url);
            item.setVisible(true);

            item = menu.findItem(R.id.menu_config_override);
            item.setVisible(true);

            item = menu.findItem(R.id.menu_url_whitelist);
            item.setVisible(true);
            item.setChecked(!keyValuePersistence.getBooleanValue(DEBUG_WHITELIST_DISABLED_KEY));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate with the fragment's style applied
        contextThemeWrapper = new ContextThemeWrapper(getActivity(), theme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        setHasOptionsMenu(true);
        return localInflater.inflate(R.layout.fragment_ultra, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ultraActivityAdapterProvider.getUltraV2ActivityAdapter().onRenderEngineDestroyed(ultraView);
        if (bridgeChoreographer != null) {
            bridgeChoreographer.stopAll();
        }

        if (ultraView != null) {
            ultraView.updateCurrentFragment(null);
            ultraView.destroy();
            ultraView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstTime = true;

        FragmentActivity activity = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity != null) {
            UltraUIUtils.setStatusBarColor(activity, oldStatusBarColor);
        }

        if (defaultSplashUIHelper != null) {
            defaultSplashUIHelper.destroy();
        }

        if (permissionUIHelper != null) {
            permissionUIHelper.destroy();
        }

        if(errorUIHelper != null){
            errorUIHelper.destroy();
        }

    }

    @Override
    public void onFirstPageLoadEnded(Uri url) {
        if (ultraConfig != null) {
            analyticsListenerProvider.getAnalyticsListener().onFirstPageLoadEnded(url.toString(), ultraConfig, firstTimeConfigLoad);
        }
    }

    @Override
    public void onFirstPageLoadStarted(Uri url) {
        if (ultraConfig != null) {
            if (ultraConfig.showSplash) {
                toggleSplashScreen(true);
            }
            toggleProgressBar(true);
            analyticsListenerProvider.getAnalyticsListener().onFirstPageLoadStarted(url.toString(), ultraConfig, firstTimeConfigLoad);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        int groupId = item.getGroupId();

        if (id == android.R.id.home) {
            // this is back
            // handles the back press
            handleBackPress();
        } else if (id == R.id.menu_offer_button) {
            // Offers open only when the flag is on and an offer entity has been stored.
            if (ultraConfig != null && ultraConfig.showOfferFlag && ultraOffer != null) {
                analyticsListenerProvider.getAnalyticsListener().onOfferMenuClick(ultraConfig.responseClientId, ultraOffer);
                showOffersBottomSheet(ultraConfig.responseClientId, ultraOffer);
            }
        } else if (id == R.id.menu_earn_coin) {
            if (ultraConfig != null) {
                showCoinsBottomSheet(ultraConfig.responseClientId);
            }
        } else if (id == R.id.menu_all_permissions) {
            if (ultraConfig != null) {
                //Start All Permission Agreement Dialog
                UltraScopeViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(UltraScopeViewModel.class);

                // The flow is queued on the bridge choreographer rather than started here; its
                // grant listener reports the outcome through a toast.
                AllGrantedPermissionsRequestFlow flow =
                        new AllGrantedPermissionsRequestFlow(permissionUIHelper, viewModel, ultraConfig.responseClientId,
                                new DefaultGrantPermissionRequest(String.valueOf(randomRequestId()), new ArrayList<AccessPermission>()),
                                new ToastBasedGrantListener(contextThemeWrapper, handler, "All Permissions", false, true), handler);
                bridgeChoreographer.enqueue(flow);
            }
        } else if (id == R.id.menu_test_permission) {
            //Start Single Permission Agreement Dialog
            ArrayList<AccessPermission> accessPermissionArrayList = new ArrayList<>();
            DefaultAccessPermission emailPermission = new DefaultAccessPermission("user.email");
            accessPermissionArrayList.add(emailPermission);

            if (ultraConfig != null) {
                UltraScopeViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(UltraScopeViewModel.class);

                OauthPermissionRequestFlow flow = new OauthPermissionRequestFlow(permissionUIHelper,
                        viewModel, ultraConfig.responseClientId,
                        new DefaultGrantPermissionRequest(String.valueOf(randomRequestId()), accessPermissionArrayList),
                        new ToastBasedGrantListener(contextThemeWrapper, handler, "Test Permission", false, true), handler, analyticsListenerProvider.getAnalyticsListener());
                bridgeChoreographer.enqueue(flow);
            }
        } else if (id == R.id.menu_test_multiple_permissions) {
            //Start Multiple Permission Agreement Dialog
            ArrayList<AccessPermission> accessPermissionArrayList = new ArrayList<>();
            DefaultAccessPermission emailPermission = new DefaultAccessPermission("user.email");
            DefaultAccessPermission namePermission = new DefaultAccessPermission("user.name");
            DefaultAccessPermission mobilePermission = new DefaultAccessPermission("user.mobile");
            accessPermissionArrayList.add(emailPermission);
            accessPermissionArrayList.add(namePermission);
            accessPermissionArrayList.add(mobilePermission);

            if (ultraConfig != null) {
                UltraScopeViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(UltraScopeViewModel.class);

                OauthPermissionRequestFlow flow = new OauthPermissionRequestFlow(permissionUIHelper,
                        viewModel, ultraConfig.responseClientId,
                        new DefaultGrantPermissionRequest(String.valueOf(randomRequestId()), accessPermissionArrayList),
                        new ToastBasedGrantListener(contextThemeWrapper, handler, "Test Permission", false, true), handler, analyticsListenerProvider.getAnalyticsListener());
                bridgeChoreographer.enqueue(flow);
            }
        } else if (id == R.id.menu_clear_url) {
            // Clears the persisted URL entry and then leaves the app.
            keyValuePersistence.setValue(URL_BUNDLE_KEY, null);
            ultraActivityAdapterProvider.getUltraV2ActivityAdapter().exitFromUltra();
        } else if (id == R.id.menu_url_whitelist) {
            // The menu checks the item while the whitelist is enforced, so tapping a checked item
            // stores true, which disables it, and then unchecks it; the new whitelist applies from
            // the next config emission in setConfig.
            keyValuePersistence.setValue(DEBUG_WHITELIST_DISABLED_KEY, item.isChecked()); // reverse since it will be executed after this flow
            item.setChecked(!item.isChecked());
            invalidateMenuOptions();
        } else if (id == R.id.menu_config_override) {
            if (ultraConfig != null) {
                // Added inside main_content under the overlay tag so that back removes it through
                // closeOverlay.
                ConfigOverrideFragment overrideFragment = ConfigOverrideFragment.newInstance(ultraConfig.responseClientId);
                getChildFragmentManager().
                        beginTransaction().
                        add(R.id.main_content, overrideFragment, CONFIG_OVERRIDE_FRAGMENT_TAG).
                        commit();
            }
        } else if (groupId == R.id.custom_menu_items) {
            if (ultraConfig != null) {

                UltraMenuItemList customMenuItemList = ultraConfig.menuItems;

                if (customMenuItemList != null) {
                    // Matches by title; with duplicate titles only the first matching item runs,
                    // and nothing happens when none matches.
                    for (UltraMenuItem ultraMenuItem : customMenuItemList.getMenuItemList()) {
                        if (ultraMenuItem.text.contentEquals(item.getTitle())) {
                            ultraActivityAdapterProvider.getUltraV2ActivityAdapter().handleUltraMenuItem(ultraMenuItem);
                            analyticsListenerProvider.getAnalyticsListener().onOverflowMenuItemClicked(ultraConfig.responseClientId, ultraMenuItem);
                            break;
                        }
                    }
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageLoadFinished(UltraView webView, Uri url) {
        toggleSplashScreen(false);
        toggleProgressBar(false);
        ultraActivityAdapterProvider.getUltraV2ActivityAdapter().hideBlockingLoader();
    }

    @Override
    public void onPageLoadStarted(UltraView webView, Uri url) {

    }

    @Override
    public void onPause() {
        super.onPause();
        fullScreenVideoHelper.onPause();
        if (ultraView != null) {
            ultraView.onPause();
        }
    }

    @Override
    public void onReceivedError(UltraView ultraView, int errorCode, String description, Uri url) {

        if (errorUIHelper != null) {
            errorUIHelper.show(description);
        }
        ultraActivityAdapterProvider.getUltraV2ActivityAdapter().hideBlockingLoader();

        if (ultraConfig != null) {
            analyticsListenerProvider.getAnalyticsListener().onFirstPageLoadEnded(url.toString(), ultraConfig, firstTimeConfigLoad);
        }

        String messageWithErrorCode = "Code: " + errorCode + " , url: " + url.toString() + ", desc: " + description;

        analyticsListenerProvider.getAnalyticsListener().onPageLoadError(messageWithErrorCode, ultraConfig);
        if (!ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter().isDebugMode()) {
            ArrayMap<String, String> map = new ArrayMap<>(1);
            map.put(ULTRA_LOG_KEY_GENERIC_ERROR, (ultraConfig != null ? ultraConfig.responseClientId : requestClientId) + ": " + messageWithErrorCode);
            ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter().logCustomEvent(map, ULTRA_LOG_EVENT);
        }
    }

    @Override
    public void onRemoveView(View view) {
        container.removeView(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        //request focus as the WebView is already created
        requestFocus();

        if (ultraView != null) {
            ultraView.updateCurrentFragment(this);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ultraView.onResume(activity);
            }
        }
        fullScreenVideoHelper.onResume();
    }

    @Override
    public void onSplashHidden() {
        analyticsListenerProvider.getAnalyticsListener().onSplashScreenHidden(requestClientId, ultraConfig);
    }

    @Override
    public void onSplashRetryClicked() {
        observeConfigViewModel();
        analyticsListenerProvider.getAnalyticsListener().onConfigErrorRetryClicked(requestClientId);
    }

    @Override
    public void onSplashShown() {
        analyticsListenerProvider.getAnalyticsListener().onSplashScreenShown(requestClientId, ultraConfig);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firstTime = true;
        FragmentActivity activity = getActivity();
        // With no arguments the id is an empty string, which passes the null check below.
        String clientId = getArguments() != null ? getArguments().getString(ULTRA_CLIENT_KEY) : "";
        if (activity != null && clientId != null) {

            // Helpers are created before injectComponents, which needs the permission helper, and
            // before observeConfigViewModel, whose emissions use all of them.
            permissionUIHelper = new PermissionUIHelper(this, handler, ultraApplicationAdapterProvider, ultraActivityAdapterProvider, analyticsListenerProvider, theme);
            defaultSplashUIHelper = new DefaultSplashUIHelper(getChildFragmentManager(), handler, R.id.main_container);
            errorUIHelper = new DefaultErrorUIHelper(this, R.id.main_container, theme, ultraActivityAdapterProvider);
            fullScreenVideoHelper = new FullScreenVideoHelper(activity, view, R.id.root_container, R.id.full_screen_container);

            injectComponents(activity, clientId);
            observeConfigViewModel();

            // Bound after observing starts; config emissions arrive only once the fragment is
            // started, by which time these views are set.
            container = view.findViewById(R.id.webview_container);

            progressBar = view.findViewById(R.id.progress_pageload);

            Toolbar toolbar = view.findViewById(R.id.toolbar);
            editTextURL = view.findViewById(R.id.edittext_url);

            // The cast needs the host to be an AppCompatActivity; the toolbar becomes its action
            // bar with up navigation and no title.
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(toolbar);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }

            // The URL bar is shown only in debug mode.
            if (isDebug) {
                editTextURL.setVisibility(View.VISIBLE);
            } else {
                editTextURL.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The current color is saved before the theme color replaces it, so onDestroyView
                // can put it back.
                oldStatusBarColor = UltraUIUtils.getStatusBarColor(activity);
            }

            UltraUIUtils.setStatusBarColorFromTheme(activity, contextThemeWrapper, theme);

            defaultSplashUIHelper.show();
            DatabaseHelper.deleteOlderDBIfExists(activity, keyValuePersistence);
        } else {
            Log.d(UltraFragment.class.getSimpleName(), "Client Id cannot be null or empty");
        }
    }

    @Override
    public void onViewReady(UltraView webView, String url) {
        this.ultraView = webView;

        ultraView.updateCurrentFragment(this);
        ultraView.configure();
        ultraActivityAdapterProvider.getUltraV2ActivityAdapter().onRenderEngineCreated(ultraView);
        container.addView(ultraView.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ultraView.onResume(activity);
        }
    }

    /**
     * Receives only results with request codes 100 or 200, as filtered in onActivityResult.
     */
    public void setActivityResultListener(ActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    /**
     * Stores the offers and passes the list to the activity adapter. Launch auto-show needs
     * showAtLaunch, a known config and no earlier auto-show in this instance.
     */
    public void setOffers(UltraOfferEntity offerEntity) {
        this.ultraOffer = offerEntity;
        ultraActivityAdapterProvider.getUltraV2ActivityAdapter().onOffersFetch(ultraOffer.offerList);
        if (ultraOffer.showAtLaunch && !hasOffersAutoShownAtLaunch && ultraConfig != null) {
            hasOffersAutoShownAtLaunch = true;
            showOffersBottomSheet(ultraConfig.responseClientId, ultraOffer);
        }
    }

    @Override
    public void toggleProgressBar(final boolean show) {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(show ? ProgressBar.VISIBLE : ProgressBar.INVISIBLE);
                }
            });
        }
    }

    @Override
    public void toggleSplashScreen(final boolean show) {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (show) {
                        defaultSplashUIHelper.show();
                    } else {
                        defaultSplashUIHelper.hide();
                    }
                }
            });
        }
    }
}
