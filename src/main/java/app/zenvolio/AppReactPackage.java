/*
 * Supplies the React Native bridge modules and view managers for this app through two
 * native-module factories and one view-manager factory. The ReactApplicationContext factory fills
 * each module's first constructor argument and passes null as the second, while the plain Context
 * factory does the reverse, so each build gives a module only one of the two contexts. Both
 * factories route the storage and multi-widget database modules through private helpers that, as a
 * side effect, register each new module's storage with PageCacheRegistry. The only instance state
 * is the Activity given at construction, and only RNBranchModule receives it.
 */
package app.zenvolio;

import android.app.Activity;
import android.content.Context;

import com.airbnb.android.react.lottie.LottieAnimationViewManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.flipkart.admob_react_native.interstitial.InterstitialAdsModule;
import com.flipkart.admob_react_native.rewardedad.RewardedAdModule;
import com.flipkart.crossplatform.CrossPlatformReactPackage;
import com.flipkart.generated.nativemodule.AndroidGenericUtilsModule;
import com.flipkart.generated.nativemodule.AppConfigModule;
import com.flipkart.generated.nativemodule.AudioPlayerModule;
import com.flipkart.generated.nativemodule.BottomNavigationModule;
import com.flipkart.generated.nativemodule.BroadcastModule;
import com.flipkart.generated.nativemodule.CartCheckoutModule;
import com.flipkart.generated.nativemodule.CartModule;
import com.flipkart.generated.nativemodule.ChipNotificationModule;
import com.flipkart.generated.nativemodule.CompareModule;
import com.flipkart.generated.nativemodule.DGModule;
import com.flipkart.generated.nativemodule.DeviceInfoModule;
import com.flipkart.generated.nativemodule.ZenleviaModule;
import com.flipkart.generated.nativemodule.FileDownloaderModule;
import com.flipkart.generated.nativemodule.FirebaseModule;
import com.flipkart.generated.nativemodule.FlipkartLocationModule;
import com.flipkart.generated.nativemodule.FlipkartPreferencesModule;
import com.flipkart.generated.nativemodule.FontModule;
import com.flipkart.generated.nativemodule.ImageModule;
import com.flipkart.generated.nativemodule.InAppUpdateModule;
import com.flipkart.generated.nativemodule.IntentModule;
import com.flipkart.generated.nativemodule.LoginModule;
import com.flipkart.generated.nativemodule.LogoutModule;
import com.flipkart.generated.nativemodule.METrackingModule;
import com.flipkart.generated.nativemodule.MultiWidgetDBModule;
import com.flipkart.generated.nativemodule.MultiWidgetModule;
import com.flipkart.generated.nativemodule.MultiWidgetStorageModule;
import com.flipkart.generated.nativemodule.NativeStorageModule;
import com.flipkart.generated.nativemodule.OTPCaptureModule;
import com.flipkart.generated.nativemodule.OmnitureModule;
import com.flipkart.generated.nativemodule.OrientationModule;
import com.flipkart.generated.nativemodule.PermissionModule;
import com.flipkart.generated.nativemodule.PrefetchModule;
import com.flipkart.generated.nativemodule.ProgressLoaderModule;
import com.flipkart.generated.nativemodule.ReactValvaBexHandler;
import com.flipkart.generated.nativemodule.RecentlyViewedModule;
import com.flipkart.generated.nativemodule.SearchPageHelper;
import com.flipkart.generated.nativemodule.StyledToastModule;
import com.flipkart.generated.nativemodule.TunesModule;
import com.flipkart.generated.nativemodule.UserStateModule;
import com.flipkart.generated.nativemodule.WishlistModule;
import com.flipkart.shopsy.reactnative.moengage.InAppNotification;
import com.flipkart.shopsy.reactnative.nativemodules.AutoSuggestModule;
import com.flipkart.shopsy.reactnative.nativemodules.BranchModule.RNBranchModule;
import com.flipkart.shopsy.reactnative.nativemodules.DFMSupportModule;
import com.flipkart.shopsy.reactnative.nativemodules.FkNRMModularAgentModule;
import com.flipkart.shopsy.reactnative.nativemodules.ReferralModule;
import com.flipkart.shopsy.reactnative.nativemodules.TheaterModule;
import com.flipkart.shopsy.reactnative.nativemodules.ViewabilityModule;
import com.flipkart.shopsy.reactnative.nativeuimodules.AdContainer;
import com.flipkart.shopsy.reactnative.nativeuimodules.ExtendedReactViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.FKGifViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.FKLiveVideoViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.FKVideoViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.StoryViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.ViewWrapperManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.WishlistAnimation;
import com.flipkart.shopsy.reactnative.nativeuimodules.camera.CameraViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.image.Fk360ImageViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.image.SatyabhamaReactImageManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.material.AppBarLayoutManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.material.BottomViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.material.CoordinatorLayoutManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.material.toolbar.ToolbarManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.perfmetrics.PerfMetricsViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.recyclerview.ReactNestedScrollViewabilityViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.scratchimageview.FkScratchImageViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.viewability.MultiConditionTrackerViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.viewability.PlaceholderViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.viewability.TrackerViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon.VirtualTryOnViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.voice.MicViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.voice.VoiceInputBarViewManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.youtube.ReactYouTubeManager;
import com.oblador.shimmer.RNShimmerManager;

import app.pagecache.PageCacheRegistry;
import app.galdedor.db.ReactDBHelper;
import app.galdedor.db.ReactPageMapper;

import java.util.Arrays;
import java.util.List;

/**
 * Every factory call builds fresh instances and keeps no reference to them, so repeated calls
 * yield independent sets. The returned lists come from Arrays.asList and are fixed-size, so a
 * caller that adds or removes entries gets UnsupportedOperationException.
 */
public class AppReactPackage implements CrossPlatformReactPackage {

    /**
     * Held for the package's lifetime and passed only to RNBranchModule in the React-context
     * factory; the plain Context factory never reads it.
     */
    private Activity activity;
    /**
     * Stores the reference without checking it, so a null Activity is accepted here and passed on
     * as-is to RNBranchModule.
     */
    public AppReactPackage(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the multi-widget database module from the two contexts plus the helper and page
     * mapper obtained through their Kotlin companion accessors, then registers its storage with
     * PageCacheRegistry before returning it. Each call site in this class passes null for one of
     * the two contexts.
     */
    private MultiWidgetDBModule createDbModule(ReactApplicationContext reactContext, Context externalCtx) {
        MultiWidgetDBModule multiWidgetDBModule = new MultiWidgetDBModule(reactContext, externalCtx, ReactDBHelper.Companion.getInstance(), ReactPageMapper.Companion.getInstance());
        // Registration runs on every call, so calling both native-module factories, or one of them
        // twice, registers the storage of each newly built module once per call.
        PageCacheRegistry.registerModule(multiWidgetDBModule.getStorageModule());
        return multiWidgetDBModule;
    }

    /**
     * Follows the same build-then-register pattern as the database helper. Java evaluates the list
     * arguments left to right, so within either factory this module registers with
     * PageCacheRegistry before the database module built later in the same list.
     */
    private MultiWidgetStorageModule createStorageModule(ReactApplicationContext reactContext, Context ctx) {
        MultiWidgetStorageModule module = new MultiWidgetStorageModule(reactContext, ctx);
        // The registry receives the storage before the module is returned, so the registration
        // holds even if the caller discards the resulting list.
        PageCacheRegistry.registerModule(module.getStorageModule());
        return module;
    }

    /**
     * Bridge-side factory: every module gets the React context as its first argument and null as
     * its second, except RNBranchModule, which receives the stored Activity in place of null.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // This list also carries RNBranchModule, METrackingModule, OrientationModule and
        // ViewabilityModule, none of which the plain Context factory builds; a module added to
        // only one list exists only in that mode.
        return Arrays.asList(
                new WishlistModule(reactContext, null),
                new RNBranchModule(reactContext, activity),
                new ReactValvaBexHandler(reactContext, null),
                new DGModule(reactContext, null),
                new SearchPageHelper(reactContext,null),
                new OmnitureModule(reactContext, null),
                new PermissionModule(reactContext, null),
                new AppConfigModule(reactContext, null),
                new AutoSuggestModule(reactContext, null),
                new DeviceInfoModule(reactContext, null),
                new FlipkartPreferencesModule(reactContext, null),
                new TunesModule(reactContext, null),
                new FlipkartLocationModule(reactContext, null),
                new AndroidGenericUtilsModule(reactContext, null),
                new CompareModule(reactContext, null),
                new MultiWidgetModule(reactContext, null),
                new CartModule(reactContext, null),
                createStorageModule(reactContext, null),
                new RecentlyViewedModule(reactContext,null),
                new FileDownloaderModule(reactContext, null),
                new CartCheckoutModule(reactContext, null),
                new UserStateModule(reactContext, null),
                new FirebaseModule(reactContext, null),
                new BroadcastModule(reactContext, null),
                new LoginModule(reactContext, null),
                new LogoutModule(reactContext, null),
                new METrackingModule(reactContext, null),
                new FontModule(reactContext, null),
                new ZenleviaModule(reactContext, null),
                new ChipNotificationModule(reactContext, null),
                new AudioPlayerModule(reactContext, null),
                new NativeStorageModule(reactContext, null),
                new StyledToastModule(reactContext, null),
                new IntentModule(reactContext, null),
                new InAppUpdateModule(reactContext, null),
                new BottomNavigationModule(reactContext, null),
                new OTPCaptureModule(reactContext, null),
                new OrientationModule(reactContext, null),
                new TheaterModule(reactContext, null),
                new ViewabilityModule(reactContext, null),
                new RewardedAdModule(reactContext, null),
                new ImageModule(reactContext, null),
                new DFMSupportModule(reactContext, null),
                new InterstitialAdsModule(reactContext, null),
                createDbModule(reactContext, null),
                new FkNRMModularAgentModule(reactContext, null),
                new ReferralModule(reactContext, null),
                new InAppNotification(reactContext, null),
                new PrefetchModule(reactContext, null),
                new ProgressLoaderModule(reactContext, null)
        );
    }

    /**
     * CameraViewManager and VirtualTryOnViewManager receive reactContext; all the others take no
     * arguments.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // View managers are built only from the React context; this class has no plain Context
        // variant for them, so this is the only path that produces them.
        return Arrays.asList(
                new AdContainer(),
                new SatyabhamaReactImageManager(),
                new ReactYouTubeManager(),
                new WishlistAnimation(),
                new TrackerViewManager(),
                new ReactNestedScrollViewabilityViewManager(),
                new PlaceholderViewManager(),
                new AppBarLayoutManager(),
                new CoordinatorLayoutManager(),
                new BottomViewManager(),
                new ToolbarManager(),
                new RNShimmerManager(),
                new Fk360ImageViewManager(),
                new ExtendedReactViewManager(),
                new FKVideoViewManager(),
                new FKLiveVideoViewManager(),
                new FKGifViewManager(),
                new MultiConditionTrackerViewManager(),
                new StoryViewManager(),
                new ViewWrapperManager(),
                new VoiceInputBarViewManager(),
                new CameraViewManager(reactContext),
                new VirtualTryOnViewManager(reactContext),
                new MicViewManager(),
                new LottieAnimationViewManager(),
                new FkScratchImageViewManager(),
                new PerfMetricsViewManager()
        );
    }

    /**
     * Counterpart for callers holding only an Android Context: every module gets null as its first
     * argument and the given Context as its second, so module code reached through this path
     * receives no React context.
     */
    @Override
    public List<NativeModule> createNativeModules(Context context) {
        // Keeps the React-context list's order but leaves out the four modules noted there, so
        // positions in the two results differ from the second entry onward. The storage and
        // database modules are still created through the registering helpers, each of which calls
        // PageCacheRegistry.registerModule again.
        return Arrays.asList(
                new WishlistModule(null, context),
                new ReactValvaBexHandler(null, context),
                new DGModule(null, context),
                new SearchPageHelper(null, context),
                new OmnitureModule(null, context),
                new PermissionModule(null, context),
                new AppConfigModule(null, context),
                new AutoSuggestModule(null, context),
                new DeviceInfoModule(null, context),
                new FlipkartPreferencesModule(null, context),
                new TunesModule(null, context),
                new FlipkartLocationModule(null, context),
                new AndroidGenericUtilsModule(null, context),
                new CompareModule(null, context),
                new MultiWidgetModule(null, context),
                new CartModule(null, context),
                createStorageModule(null, context),
                new RecentlyViewedModule(null,context),
                new FileDownloaderModule(null, context),
                new CartCheckoutModule(null, context),
                new UserStateModule(null, context),
                new FirebaseModule(null, context),
                new BroadcastModule(null, context),
                new LoginModule(null, context),
                new LogoutModule(null, context),
                new FontModule(null, context),
                new ZenleviaModule(null, context),
                new ChipNotificationModule(null, context),
                new AudioPlayerModule(null, context),
                new NativeStorageModule(null, context),
                new StyledToastModule(null, context),
                new IntentModule(null, context),
                new InAppUpdateModule(null, context),
                new BottomNavigationModule(null, context),
                new OTPCaptureModule(null, context),
                new TheaterModule(null, context),
                new RewardedAdModule(null, context),
                new ImageModule(null, context),
                new DFMSupportModule(null, context),
                new InterstitialAdsModule(null, context),
                createDbModule(null, context),
                new FkNRMModularAgentModule(null, context),
                new ReferralModule(null, context),
                new InAppNotification(null, context),
                new PrefetchModule(null, context),
                new ProgressLoaderModule(null, context));
    }
}
