package com.flipkart.shopsy.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Configuration;

import app.ads.tracking.AdIdProvider;
import app.bnpl.BnplEligibilityTask;
import app.crash.CrashLogger;
import app.host.RomeHost;
import app.image.request.ImageConfigHolder;
import app.image.request.ImageLoader;
import app.kevlar.KevlarTokenHandler;
import app.manager.DependencyProvider;
import app.mapi.api.MapiService;
import app.monitor.LastActivityTracker;
import app.network.InFlightCallRegistry;
import app.network2.CollectorApi;
import app.network2.VarysApi;
import app.perf.PerfTrace;
import app.routing.PageRouter;
import app.session.MapiClient;
import app.session.SessionStorage;
import app.session2.KevlarClient;

import device.DeviceInfo;
import framework.FrameworkHelper;
import image.ImageConfig;
import image.ImageSize;
import network.NetworkDataProvider;

import com.flipkart.android.configmodel.image.NetworkSpeed;
import com.flipkart.mapi.model.wike.ProteusLayoutResponse;
import com.flipkart.media.PlayerManager;
import com.flipkart.navigation.controller.NavigationControl;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.satyabhama.utils.ConfigProvider;
import com.flipkart.shopsy.advertisement.PLABatchingManager;
import com.flipkart.shopsy.analytics.AnalyticsBatchManager;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.config.AppConfigPreferenceManager;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.LockinStateManager;
import com.flipkart.shopsy.config.SessionManager;
import com.flipkart.shopsy.config.SessionStoreImpl;
import com.flipkart.shopsy.datagovernance.AppEventTrackerConsolidated;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.utils.WidgetRegistry;
import com.flipkart.shopsy.notification.AppNotificationManager;
import com.flipkart.shopsy.notification.FlipkartNotificationTaskHandler;
import com.flipkart.shopsy.notification.ImagePNTaskHandler;
import com.flipkart.shopsy.notification.PullNotificationTask;
import com.flipkart.shopsy.notification.TickleTaskHandler;
import com.flipkart.shopsy.notification.PNEventTracker;
import com.flipkart.shopsy.notification.ShopsyPushConfig;
import com.flipkart.shopsy.notification.ShopsyPushRegistrar;
import com.flipkart.shopsy.reactnative.dependencyresolvers.DependencyResolverGenerator;
import com.flipkart.shopsy.redux.ActivityProvider;
import com.flipkart.shopsy.redux.ReduxDependencyProvider;
import com.flipkart.shopsy.redux.ReduxDependencyProviderImpl;
import com.flipkart.shopsy.redux.navigation.AppScreenProvider;
import com.flipkart.shopsy.ultra.breadcrumbs.BreadcrumbAnalyticsManager;
import com.flipkart.shopsy.utils.InternalStorageCleanUpTask;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.UserSessionPullTask;
import com.flipkart.shopsy.viewtracking.TagViewabilityListener;
import com.flipkart.shopsy.voice.VoiceAssistantController;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.viewabilitytracker.ActivityViewabilityManager;
import com.flipkart.viewabilitytracker.ViewabilityListener;
import com.flipkart.viewabilitytracker.ViewabilityTracker;
import com.flipkart.viewabilitytracker.ViewabilityTrackerProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.flipkart.shopsy.feeds.MediaResourceManager;

import okhttp3.OkHttpClient;
import tracker.ProductActions;
import vellatro.VellatroController;
import vellatro.VellatroHost;

/**
 * The application: builds the app-level objects once in onCreate and hands them out through the
 * static getters. The app context is the redux dependency provider, the activity provider, the
 * dependency resolver and the viewability tracker provider that the rest of the code casts it to.
 */
public class FlipkartApplication extends Application implements ReduxDependencyProvider, ActivityProvider,
        DependencyProvider, ViewabilityTrackerProvider, LastStartedActivityProvider, ImageConfigHolder,
        Configuration.Provider {

    public static boolean isReleaseBuild = true;
    public static boolean isDebugBuild = false;
    public static boolean isTestBuild = false;
    public static boolean isProduction = true;
    public static boolean isDebugMode = false;
    public static boolean isUltraReleaseBuild = true;
    public static boolean isReactReleaseBuild = true;
    public static boolean isFkreactenabled = false;
    public static boolean isBundleServerConfigEnabled = false;
    public static boolean isOverlayDisabled = true;
    public static boolean forceConfigRefresh = false;
    public static volatile boolean isApplicationInForeground = false;
    public static volatile boolean isReactNativeLoaded = false;
    public static volatile boolean soLoaderInitialized = false;
    public static String pendingDeepLink = "";
    public static FlipkartApplication appInstance;
    public static Context appContext;

    private static AppConfigManager configManager;
    private static SessionManager sessionManager;
    private static LockinStateManager lockinStateManager;
    private static SessionStorage sessionStorage;
    private static EventCallbackImpl eventCallback;
    private static NetworkSpeedProvider networkSpeedProvider;
    private static MapiClient mapiClient;
    private static KevlarClient kevlarClient;
    private static ActivityViewabilityManager trackerManager;
    private static final InFlightCallRegistry multiWidgetCallKeeper = new InFlightCallRegistry();
    private static final Map<String, ProteusLayoutResponse> proteusLayoutResponseCache = new HashMap<>();
    private static ViewabilityListener defaultViewabilityListener;
    private static ImageLoader satyabhama;
    private static FrameworkHelper frameworkHelper;
    private static PerfTrace carouselTracker;
    private static PageRouter pageRouter;

    public Serializer serializer;
    public final AppEventTrackerConsolidated appEventTrackerConsolidated = new AppEventTrackerConsolidated();
    private final PageLoadTraceManager loadTraceV4TrackerManager = new PageLoadTraceManager();
    private final LastActivityTracker lastActivityTracker = new LastActivityTracker();
    private ReduxDependencyProviderImpl reduxDependencyProvider;
    private DependencyResolverGenerator dependencyResolver;
    private AnalyticsBatchManager batchManagerHelper;
    private BreadcrumbAnalyticsManager breadcrumbHelper;
    private FlipkartNotificationTaskHandler notificationTaskHandler;
    private ImagePNTaskHandler imageNotificationBackupHandler;
    private VoiceAssistantController voiceController;
    private VellatroController vellatroController;
    private MediaResourceManager mediaResourceProvider;
    private final BnplEligibilityTask checkEligibilityTask = new BnplEligibilityTask();
    private boolean locationPermissionAskedOnce;
    private int startedActivities;
    private VideoCacheProxy videoCacheProxy;
    private final NetworkDataProvider networkDataProvider = new NetworkDataProvider() {
        @Override public int getWidth(String configId) { ImageSize size = imageSize(configId); return size != null ? size.width : 0; }

        @Override public int getHeight(String configId) { ImageSize size = imageSize(configId); return size != null ? size.height : 0; }
    };

    /**
     * The image settings of the app config. Quality follows the measured speed: minImageQuality at no
     * speed, rising in qualityBucketSize steps to maxImageQuality at peakQualitySpeed and above; 90
     * without an image config.
     */
    private final ConfigProvider qualityProviderListener = new ConfigProvider() {
        private ImageConfig config() { return configManager == null ? null : configManager.getImagConfigDataResponse(); }

        @Override public boolean enableThumbnailPreview() { return config() != null && config().enableThumbnailPreview; }

        @Override public float getThumbnailMultiplier() { return config() == null ? 0.2F : config().thumbnailSizeMultiplier; }

        @Override public boolean isThumbnailEnabled() { return config() == null || config().isEnableTP; }

        @Override
        public int getQuality() {
            ImageConfig config = config();
            if (config == null || config.maxImageQuality <= 0) return 90;
            double speed = networkSpeedProvider.getAverageNetworkSpeed();
            if (config.peakQualitySpeed <= 0 || speed >= config.peakQualitySpeed) return config.maxImageQuality;
            int quality = config.minImageQuality + (int) ((config.maxImageQuality - config.minImageQuality) * speed / config.peakQualitySpeed);
            int bucket = Math.max(1, config.qualityBucketSize);
            return Math.max(config.minImageQuality, quality - (quality - config.minImageQuality) % bucket);
        }

        @Override public boolean isRukminiH2Enabled() { return config() != null && config().rukminiH2Enabled; }

        @Override public boolean isRukminiH2EnabledFor2GNetwork() { return config() != null && config().rukminiH2EnabledFor2GNetwork; }

        @Override public boolean isWebPEnabled() { return config() != null && config().isWebpEnabled; }

        @Override public String getNetworkType() { return NetworkUtils.getNetworkTypeVerbose(appContext); }

        @Override public boolean isImageLoadEventLoggingEnabled() { return config() != null && config().imageLoadEventLoggingEnabled; }

        @Override public boolean disableSizeBucketing() { return config() != null && config().disableSizeBucketing; }

        @Override public float getScalingTriggerThreshold() { return config() == null ? 2.0F : config().scalingFactorThreshold; }

        @Override public boolean isUpSamplingEnabled() { return config() != null && config().enableF7; }

        @Override public void logEvent(String exception, HashMap<String, String> metadata) { CrashLogger.logMessage(exception, metadata); }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        appContext = getApplicationContext();
        DeviceInfo.init(this);
        serializer = SerializerProvider.getSerializer(this);
        AppPreferences.AppLaunchDetails launchDetails = AppPreferences.instance().initialize();
        configManager = new AppConfigManager(this, new AppConfigPreferenceManager(this), launchDetails);
        sessionManager = new SessionManager(this, launchDetails);
        lockinStateManager = new LockinStateManager(this);
        pageRouter = new PageRouter(configManager);
        satyabhama = new ImageLoader();
        frameworkHelper = new FrameworkHelper();
        mediaResourceProvider = new MediaResourceManager(new PlayerManager.Builder(this).build());
        sessionStorage = new SessionStoreImpl(sessionManager);
        eventCallback = new EventCallbackImpl(this);
        networkSpeedProvider = new NetworkSpeedProvider();
        kevlarClient = new KevlarTokenHandler();
        trackerManager = new ActivityViewabilityManager();
        defaultViewabilityListener = new TagViewabilityListener();
        reduxDependencyProvider = new ReduxDependencyProviderImpl(this);
        dependencyResolver = new DependencyResolverGenerator(this);
        mapiClient = new MapiClient.Builder(this, networkSpeedProvider.getOkHttpClient(this))
                .setMapiUrlHostBuilder(new RomeHost())
                .setDcIdProvider(host -> AppPreferences.instance().getHeliosDcId(host))
                .setEventCallback(eventCallback)
                .setSessionStorage(sessionStorage)
                .setKevlarClient(kevlarClient)
                .setWhiteListedCookie(configManager.whiteListedCookies())
                .setNewFdpFlowEnabled(configManager.isNewFdpFlowEnabled())
                .setReleaseBuild(isReleaseBuild)
                .setTestBuild(isTestBuild)
                .setLogEnabled(isDebugBuild)
                .build();
        HandlerThread batchThread = new HandlerThread("analytics-batching");
        batchThread.start();
        Handler batchHandler = new Handler(batchThread.getLooper());
        batchManagerHelper = new AnalyticsBatchManager(configManager, this, batchHandler);
        breadcrumbHelper = new BreadcrumbAnalyticsManager(this, configManager, batchHandler);
        ProductActions.init(new PLABatchingManager(this), new AdIdProvider());
        carouselTracker = new PerfTrace();
        carouselTracker.startTrace("CAROUSEL_VIEW_TIME");
        notificationTaskHandler = new FlipkartNotificationTaskHandler();
        imageNotificationBackupHandler = new ImagePNTaskHandler();
        PNEventTracker pnTracker = new PNEventTracker(this, configManager, batchManagerHelper);
        PushNotificationHolder.init(new AppNotificationManager(this, pnTracker),
                new ShopsyPushRegistrar(this, AppPreferences.instance(), pnTracker), new ShopsyPushConfig(configManager));
        // the periodic push, sync and clean-up tasks register their handlers with the worker and schedule themselves
        new TickleTaskHandler().schedulePeriodicTask(this);
        new PullNotificationTask(null).schedulePeriodicTask(this);
        new UserSessionPullTask().schedulePeriodicTask(this);
        new InternalStorageCleanUpTask().schedulePeriodicTask(this);
        registerActivityLifecycleCallbacks(lastActivityTracker);
        registerActivityLifecycleCallbacks(trackerManager);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof AppCompatActivity) setActivity((AppCompatActivity) activity);
                // the activity's tracker, just registered, reports to the app's default listener until a page sets its own
                trackerManager.getViewTracker(activity).setViewabilityListener(defaultViewabilityListener);
            }
            @Override public void onActivityStarted(Activity activity) { isApplicationInForeground = ++startedActivities > 0; }
            @Override public void onActivityResumed(Activity activity) {
                if (activity instanceof AppCompatActivity) setActivity((AppCompatActivity) activity);
            }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { isApplicationInForeground = --startedActivities > 0; }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) {
                if (activity instanceof AppCompatActivity) reduxDependencyProvider.onDestroy((AppCompatActivity) activity);
            }
        });
    }

    public static FlipkartApplication getInstance() { return appInstance; }

    public static Context getAppContext() { return appContext; }

    public static AppConfigManager getConfigManager() { return configManager; }

    public static SessionManager getSessionManager() { return sessionManager; }

    public static LockinStateManager getLockinStateManager() { return lockinStateManager; }

    public static SessionStorage getSessionStorage() { return sessionStorage; }

    public static EventCallbackImpl getEventCallback() { return eventCallback; }

    public static NetworkSpeedProvider getRequestQueueHelper() { return networkSpeedProvider; }

    public static MapiClient getMAPIServiceHelper() { return mapiClient; }

    public static MapiService getMAPIHttpService() { return mapiClient.getMAPIHttpService(); }

    public static CollectorApi getFdpHttpService() { return mapiClient.getFdpHttpService(); }

    public static VarysApi getVarysHttpService() { return mapiClient.getVarysHttpService(); }

    public static KevlarClient getKevlarClient() { return kevlarClient; }

    public static ActivityViewabilityManager getTrackerManager() { return trackerManager; }

    public static ViewabilityListener getDefaultViewAbilityListener() { return defaultViewabilityListener; }

    public static WidgetRegistry getRegisteredWidgets() { return WidgetRegistry.registerWidgets(); }

    public static Map<String, ProteusLayoutResponse> getProteusLayoutResponseCache() { return proteusLayoutResponseCache; }

    public static InFlightCallRegistry getMultiWidgetFetchNetworkCallKeeper() { return multiWidgetCallKeeper; }

    public static ArrayList<String> getWhiteListedCookies() { return configManager.whiteListedCookies(); }

    public static String getDCID() { return AppPreferences.instance().getHeliosDcId(new RomeHost().getDefaultHost()); }

    public static boolean isApiMockingEnabled() { return false; }

    public ImageLoader getSatyabhamaInstance() { return satyabhama; }

    public NetworkDataProvider getNetworkDataProvider() { return networkDataProvider; }

    public FrameworkHelper getFrameworkHelper() { return frameworkHelper; }

    public MediaResourceManager getMediaResourceProvider() { return mediaResourceProvider; }

    public BnplEligibilityTask getCheckEligibilityTask() { return checkEligibilityTask; }

    public ConfigProvider getQualityProviderListener() { return qualityProviderListener; }

    @Override
    public ConfigProvider getConfigProvider() { return qualityProviderListener; }

    @Override
    public OkHttpClient getOKHttpClient() { return networkSpeedProvider.getOkHttpClient(this); }

    public PageRouter getPageRouter() { return pageRouter; }

    /**
     * Stops the trace started with the app at the first carousel shown; later calls do nothing.
     */
    public void stopAndCloseCarouselTracker() {
        PerfTrace tracker = carouselTracker;
        carouselTracker = null;
        if (tracker != null) tracker.stopTrace();
    }

    /**
     * The configured image size of a config id on the current network speed, null when not configured.
     */
    private static ImageSize imageSize(String configId) {
        ImageConfig config = configManager.getImagConfigDataResponse();
        Map<NetworkSpeed, ImageSize> sizes = config == null || config.imageConfigData == null ? null : config.imageConfigData.get(configId);
        return sizes == null ? null : sizes.get(networkSpeedProvider.getNetworkSpeed(appContext));
    }

    /**
     * Empties the multi-widget tables; keepConfig keeps the stored app config rows.
     */
    public static void clearMultiWidgetDB(boolean keepConfig) {
        appContext.getContentResolver().delete(keepConfig ? MultiWidgetContract.MultiWidgetScreenTable.deleteMultiWidgetTable()
                : MultiWidgetContract.MultiWidgetScreenTable.deleteTable(), null, null);
    }

    public static void clearMultiWidgetDB(final boolean keepConfig, boolean inBackground) {
        if (inBackground) {
            new Thread(() -> clearMultiWidgetDB(keepConfig)).start();
        } else {
            clearMultiWidgetDB(keepConfig);
        }
    }

    /**
     * Drops the cached pages (after a language change), and with refreshConfig fetches the config
     * again on the next config call.
     */
    public static void resetMultiWidgetTables(boolean keepConfig, boolean inBackground, boolean refreshConfig) {
        proteusLayoutResponseCache.clear();
        forceConfigRefresh = forceConfigRefresh || refreshConfig;
        clearMultiWidgetDB(keepConfig, inBackground);
    }

    /**
     * Called after a new config is applied: drops the cached layouts, which the new layout version
     * may have made stale.
     */
    public void resetConfigRelatedObjects() { proteusLayoutResponseCache.clear(); }

    public Serializer getSerializer() { return serializer; }

    public PageLoadTraceManager getLoadTraceV4TrackerManager() { return loadTraceV4TrackerManager; }

    public AnalyticsBatchManager getBatchManagerHelper() { return batchManagerHelper; }

    public BreadcrumbAnalyticsManager getBreadcrumbHelper() { return breadcrumbHelper; }

    public FlipkartNotificationTaskHandler getFlipkartNotificationTaskHandler() { return notificationTaskHandler; }

    public ImagePNTaskHandler getImageNotificationBackupHandler() { return imageNotificationBackupHandler; }

    public boolean isLocationPermissionAskedOnce() { return locationPermissionAskedOnce; }

    public void setLocationPermissionAskedOnce(boolean askedOnce) { locationPermissionAskedOnce = askedOnce; }

    public VoiceAssistantController getVoiceController(Context context, VoiceHost voiceHost) {
        if (voiceController == null) voiceController = new VoiceAssistantController(context, voiceHost);
        return voiceController;
    }

    public VellatroController getVellatroController(Context context, VellatroHost host) {
        if (vellatroController == null) vellatroController = new VellatroController(context, host);
        return vellatroController;
    }

    /**
     * The video cache proxy, started on first use, with its files in the app's cache folder.
     */
    private synchronized VideoCacheProxy videoCacheProxy() {
        if (videoCacheProxy == null) videoCacheProxy = new VideoCacheProxy(new File(getCacheDir(), "video-cache"));
        return videoCacheProxy;
    }

    public boolean isCached(String url) { return videoCacheProxy().isCached(url); }

    public String getProxyUrl(String url) { return videoCacheProxy().getProxyUrl(url); }

    public synchronized void shutProxyIfAny() {
        if (videoCacheProxy != null) videoCacheProxy.shutdown();
        videoCacheProxy = null;
    }

    public boolean isVellatroControllerActive() { return vellatroController != null; }

    @Override
    public ViewabilityTracker getViewabilityTracker(Context context) {
        ViewabilityTracker tracker = trackerManager.getViewTracker(context);
        return tracker != null ? tracker : trackerManager.registerActivityForViewTracking(context);
    }

    @Override
    public Activity getLastStartedActivity() { return lastActivityTracker.getLastStartedActivity(); }

    /** WorkManager starts on first use with this configuration (the push and BNPL tasks schedule through it). */
    @Override
    public Configuration getWorkManagerConfiguration() { return new Configuration.Builder().build(); }

    @Override
    public void setActivity(AppCompatActivity activity) { reduxDependencyProvider.setActivity(activity); }

    @Override
    public NavigationControl getNavigator() { return reduxDependencyProvider.getNavigator(); }

    @Override
    public Activity getActivity() { return reduxDependencyProvider.getActivity(); }

    @Override
    public AppScreenProvider getAppScreenProvider() { return reduxDependencyProvider.getAppScreenProvider(); }

    @Override
    public <T> T getDependency(Class<T> dependencyClass) { return dependencyResolver.getDependency(dependencyClass); }

    @Override
    public boolean isDependencyAvailable(Class dependencyClass) { return dependencyResolver.isDependencyAvailable(dependencyClass); }
}
