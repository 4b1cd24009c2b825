/*
 * Hosts a React Native page inside a fragment and bridges native app events to it. The static
 * newInstance and createBundleArgs methods turn a NavigationData or RenderableAction into an
 * argument Bundle: load parameters, page id, tag, toolbar and page colours, and display flags.
 * onCreateView reads that Bundle to build the main frame with a placeholder toolbar and progress
 * bar, which onApplicationRunning removes once the React application reports it is running. Native
 * callbacks are turned into WritableMaps and sent to JavaScript through emitEvent: session and
 * pincode changes, permission results, camera replies, bottom-sheet offsets, screen results and
 * local broadcasts. Navigation actions go either to the parent listener or back into the page.
 * Lifecycle hooks pair each override with its undo: preference listeners across onResume/onPause,
 * orientation across onStart/onStop, and navigation-bar colour and broadcast receivers at
 * onDestroyView.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.android.configmodel.SearchConfig;
import com.flipkart.crossplatform.CrossPlatformViewParams;
import com.flipkart.crossplatform.FragmentCache;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.MainActivityCallbacks;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.camera.CameraCallback2;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.SessionManager;
import com.flipkart.shopsy.customviews.FkToolBarBuilder;
import com.flipkart.shopsy.customviews.NullResultViewWidget;
import com.flipkart.shopsy.customviews.ToolbarUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.fragments.ChildFragmentListener;
import com.flipkart.shopsy.fragments.ContainerFragmentListener;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.fragments.PageFragmentFactory;
import com.flipkart.shopsy.guidednavigation.BehaviourAttacher;
import com.flipkart.shopsy.guidednavigation.GNContainer;
import com.flipkart.shopsy.guidednavigation.CyvaLorBehaviour;
import com.flipkart.shopsy.guidednavigation.CyvaLorHost;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.navigation.BaseNavFragment;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.SerializablePair;
import com.flipkart.shopsy.newmultiwidget.ui.BottomSheetTask;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetCallbacks;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Store;
import com.flipkart.redux.lifecycle.ReduxController;
import com.flipkart.shopsy.redux.AppViewModel;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.reactnative.fragments.WriteReviewReactFragment;
import com.flipkart.shopsy.reactnative.nativemodules.OrientationModule;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.NullResultWidgetState;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.URLUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.ultra.container.v2.ui.helper.ActivityUtils;
import com.flipkart.viewabilitytracker.ViewabilityTracker;
import com.newrelic.agent.android.NewRelic;

import app.bottombar.BottomBarUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callbacks.BackPressHandler;
import cameramodel.CameraAck;
import cameramodel.CaptureResponse;
import cameramodel.ErrorResponse;
import app.serialization.map.JsonConverter;
import app.crash.CrashLogger;
import device.DeviceInfo;
import app.bridge.events.EventBroadcastReceiver;
import app.bridge.events.EventEmitter;
import kotlinx.coroutines.sync.Mutex;
import loader.LoadParams;
import app.log.Logger2;
import app.manager.DependencyLocator;
import app.manager.LogoutHandler;
import app.cart.model.NavigationData;
import pagemodel.TypefaceStyles;
import app.zenvolio.AppReactPackage;
import reporting.AnalyticsLogger;
import reporting.BundleProvider;
import navigation.host.ScreenResult;
import app.config.RNUtilities;
import app.config.ReactNativeDisabledBrowse;
import app.serialization.provider.JsonUtils2;
import app.analytics2.PageViewTracking;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

/**
 * Implements many host callback interfaces so the activity, parent fragments and platform services
 * can reach the page; nearly every handler either forwards to the resolved parent callback or
 * serialises its data and emits a named event to the React side.
 */
public class CrossPlatformReactFragment extends BaseNavFragment
        implements PermissionActionCallback, BottomSheetCallbacks, PageFragmentFactory, SessionManager.SessionChangeListener, AppPreferences.FlipkartPreferenceChangeListener, ContainerFragmentListener, BottomSheetDismissListener, PageViewTracking, CameraCallback2, EventEmitter, BackPressHandler, CyvaLorHost {

    /**
     * Mirrors the last value passed to setUserVisibleHint; onTabSelected emits the visibility
     * event only while this is true.
     */
    private boolean isVisibleToUser = false;
    /**
     * Created in onCreate only when an activity is attached; until then getStore returns null and
     * dispatch(Action) does nothing.
     */
    private ReduxController<AppState, Action, AppViewModel> reduxController;
    /**
     * Set through setPageViewTracked; protected so subclasses can read or reset the tracking state
     * directly.
     */
    protected boolean isPageViewTracked = false;
    /**
     * Sticky flag: it becomes true the first time setPageViewTracked(true) is called and is never
     * cleared afterwards.
     */
    private boolean isPageLoadedAtLeastOnce = false;
    /**
     * Replaced with an empty list on every onCreateView, so it must not be used before the view
     * exists; dispatchEventQueue drains it in FIFO order once the application is running.
     */
    protected Queue<WritableMap> eventQueue;
    /**
     * Placeholder toolbar shown until the React page renders; null means none is attached, which
     * lets addToolbar add at most one.
     */
    private Toolbar mToolbarRef;
    /**
     * Loading spinner shown until the React page renders; null means none is attached, which lets
     * addProgressBar add at most one.
     */
    private ProgressBar mProgressBarRef;
    /**
     * Becomes true in onApplicationRunning; within this class it is never set back to false, so
     * events sent before that are either dropped or queued.
     */
    private boolean isReactRunning = false;
    /**
     * Receives navigation that must leave this page (bottom sheets, dialogs, open-for-result) and
     * close requests; resolved in onAttach and cleared in onDetach.
     */
    private BottomSheetDismissListener callback = null;
    /**
     * Optional parent told when this fragment's view is created or destroyed and how many children
     * it holds; null when no parent implements the listener.
     */
    private ChildFragmentListener parentFragmentCallback = null;
    private ViewabilityTracker viewabilityTracker;
    /**
     * Single receiver shared by all broadcast actions the page asked for; null whenever the filter
     * holds no actions.
     */
    private EventBroadcastReceiver reactEventBroadcastListener;
    /**
     * Accumulates the actions requested through registerForBroadcast; reset to null when the last
     * action is removed.
     */
    private IntentFilter intentFilter;

    /**
     * Window navigation-bar colour captured just before an override so resetNavigationBarColor can
     * restore it.
     */
    private int defaultNavigationBarColor;
    /**
     * Guards the restore: stays false when no colour was given or the given colour failed to
     * parse, so the window colour is left untouched.
     */
    private boolean navigationBarColorOverridden = false;
    /**
     * Pending orientation change posted in onStart; kept so onStop can cancel it and knows an
     * override was requested.
     */
    private Runnable orientationRunnable = null;
    /**
     * Configuration orientation captured in onCreateView, restored by resetToPreviousOrientation.
     */
    private Integer previousOrientation = null;
    /**
     * Holds the behaviour last attached to the activity so detachScrollBehaviour can remove that
     * same instance.
     */
    private CyvaLorBehaviour cyvaLorBehaviour;

    /**
     * Creates the container lazily for getGNContainer, adds it to the main frame with a fixed id
     * so later lookups find it, and attaches the scroll behaviour; returns null when the main
     * frame does not exist yet.
     */
    private View addGNView() {
        if (mMainFrame != null) {
            FrameLayout frameLayout = new GNContainer(mMainFrame.getContext());
            frameLayout.setId(R.id.GN_container);
            mMainFrame.addView(frameLayout);
            frameLayout.measure(mMainFrame.getMeasuredWidth(), mMainFrame.getMeasuredHeight());
            // Attaching here ties the behaviour to the container's creation, so a new behaviour is
            // attached each time a fresh container is added.
            attachScrollBehaviour();
            return frameLayout;
        }
        return null;
    }

    /**
     * Adds the placeholder toolbar only when none exists and both context and activity are
     * present; repeated calls, for example from showErrorView after onCreateView already added
     * one, do nothing.
     */
    private void addToolbar(ViewGroup wrapperParent, String toolbarColor, String theme) {
        Context context = getContext();
        Activity activity = getActivity();
        if (mToolbarRef == null && context != null && activity != null) {
            mToolbarRef = new Toolbar(context);
            // Reads the theme's action bar height; getDimensionPixelSize falls back to 0 when the
            // attribute is missing.
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
            mToolbarRef.setLayoutParams(new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, a.getDimensionPixelSize(0, 0), Gravity.TOP));
            // The host activity must implement MainActivityCallbacks; any other activity makes
            // this cast throw ClassCastException.
            MainActivityCallbacks callbackInstance = (MainActivityCallbacks) activity;
            callbackInstance.initToolbar(mToolbarRef);
            FkToolBarBuilder fkToolBarBuilder = new FkToolBarBuilder(activity, getMarketplace());
            // Subclasses can change the toolbar's look by overriding getToolbarState, which the
            // builder receives here.
            ToolbarState toolbarState = getToolbarState();
            mToolbarRef.setVisibility(View.VISIBLE);
            fkToolBarBuilder.setToolbarState(toolbarState);
            fkToolBarBuilder.setToolbar(mToolbarRef);
            fkToolBarBuilder.setToolbarColor(context, toolbarColor);
            fkToolBarBuilder.setTheme(getToolbarTheme(theme));
            // Builds against the activity's current fragment and whether this fragment was opened
            // from the bottom navigation bar.
            fkToolBarBuilder.build(callbackInstance.getCurrentFragment(), BottomBarUtils.isBottomNavAction(this));
            wrapperParent.addView(mToolbarRef);
        }
    }

    /**
     * Attaches only while the fragment is added and the activity can host behaviours. Otherwise
     * cyvaLorBehaviour stays null and detach does nothing.
     */
    private void attachScrollBehaviour(){
        FragmentActivity activity = getActivity();

        if(!this.isAdded() || !(activity instanceof BehaviourAttacher)){
            return;
        }

        // The helper is scoped to this fragment, so destroyTTS later reaches the same instance.
        GuidedNavigationHelper viewModel = ViewModelProviders.of(this).get(GuidedNavigationHelper.class);
        cyvaLorBehaviour = new CyvaLorBehaviour(viewModel);
        ((BehaviourAttacher) activity).attachBehaviour(cyvaLorBehaviour);
    }

    /**
     * @param pageName page which needs to be checked
     * @return true if the page gets the dark toolbar defaults instead of the white header
     */
    private static boolean isWhiteHeaderBlackListedScreen(String pageName) {
        // Case-insensitive match against three fixed page names; a null pageName returns false
        // because equalsIgnoreCase(null) is false.
        return "comparePage".equalsIgnoreCase(pageName) || "rateWriteReview".equalsIgnoreCase(pageName) || "productDetails".equalsIgnoreCase(pageName);
    }

    /**
     * Returns the same id that onCreateView assigns to the main frame, so child fragments are
     * placed inside it.
     */
    @Override
    public int getMainContainer() {
        return R.id.main_frame_rn;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.main_frame_rn;
    }

    @Override
    public View getGNContainer() {
        if (mMainFrame != null) {
            View GNContainer = mMainFrame.findViewById(R.id.GN_container);
            if (GNContainer != null) {
                return GNContainer;
            } else {
                return addGNView();
            }
        } else {
            return null;
        }
    }


    /**
     * Subclasses override to give the placeholder toolbar a different state.
     */
    protected ToolbarState getToolbarState() {
        return ToolbarState.ReactNative;
    }

    private BaseWidget.WidgetTheme getToolbarTheme(String toolbarTheme) {
        // Converts the theme name taken from the arguments into a widget theme; a null name is
        // passed straight to ToolbarUtils.
        return ToolbarUtils.getThemeObject(toolbarTheme);
    }

    protected AnalyticsLogger getCrashLoggerInstance() {
        // Looks the logger up through DependencyLocator on every call instead of caching it;
        // callers null-check the result.
        return new DependencyLocator<>(getContext(), AnalyticsLogger.class).find();
    }

    /**
     * dummy toolbar action - subclass can override when needed
     *
     * @param wrapperParent      parent view
     * @param inputToolbarColor  toolbar color
     * @param inputToolbarTheme- theme associated with toolbar
     */
    protected void addDummyToolBar(ViewGroup wrapperParent, String inputToolbarColor, String inputToolbarTheme) {
        addToolbar(wrapperParent, inputToolbarColor, inputToolbarTheme);
    }

    /**
     * progressbar shown while the page loads
     *
     * @param wrapperParent      parent view
     * @param inputProgressColor progress color
     */
    protected void addProgressBar(ViewGroup wrapperParent, String inputProgressColor) {

        Context context = getContext();
        // Adds one spinner at most; the guard also skips creation before the fragment has a
        // context.
        if (mProgressBarRef == null && context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Converts 40dp to pixels with rounding, e.g. density 2.75 gives 40 * 2.75 + 0.5 =
            // 110.5, truncated to 110 px.
            int sizeInPixels = (int) (40 * scale + 0.5f);
            mProgressBarRef = new ProgressBar(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sizeInPixels, sizeInPixels, Gravity.CENTER);
            mProgressBarRef.setLayoutParams(params);
            mProgressBarRef.setIndeterminate(true);

            Drawable drawable = mProgressBarRef.getIndeterminateDrawable();
            if (drawable != null) {
                // Falls back to the default_color resource when no colour string is given;
                // SRC_ATOP tints the spinner drawable with that colour.
                int color = DrawableHelper.getColor(context, inputProgressColor, R.color.default_color);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            wrapperParent.addView(mProgressBarRef);
        }
    }

    /**
     * try to get activity safely
     */
    @Nullable
    @Override
    protected Activity tryGetActivity() {
        // Treats a fragment that is being removed or is detached as having no activity, so callers
        // skip UI work during teardown.
        if (getActivity() == null || isRemoving() || isDetached()) {
            return null;
        } else {
            return getActivity();
        }
    }

    /**
     * create instance of fragment
     *
     * @param context      calling context
     * @param bundleName   bundle name
     * @param screenName   screen name, also used as application name and fragment tag
     * @param initialProps data to be passed during creation
     * @return crossplatformview fragment
     */
    public static CrossPlatformReactFragment newInstance(Context context, String bundleName, String screenName, NavigationData initialProps) {
        // The screen name doubles as the application name and picks the concrete fragment class in
        // createReactFragment.
        Bundle args = createBundleArgs(context, bundleName, screenName, screenName, initialProps);
        return newInstance(args, screenName);
    }

    public static CrossPlatformReactFragment newInstance(Context context, String bundleName, String screenName, RenderableAction initialProps) {
        // Same as the NavigationData overload, but the props and params come from a
        // RenderableAction.
        Bundle args = createBundleArgs(context, bundleName, screenName, screenName, initialProps);
        return newInstance(args, screenName);
    }

    private static CrossPlatformReactFragment newInstance(Bundle args, String fragmentTag) {
        // The fragment class depends on the tag, but both types receive the same argument Bundle.
        CrossPlatformReactFragment fragment = createReactFragment(fragmentTag);
        fragment.setArguments(args);
        return fragment;
    }

    private static CrossPlatformReactFragment createReactFragment(String fragmentTag) {
        // Only "rateWriteReview" maps to a dedicated subclass; any other name gets the base class.
        // A null tag throws NullPointerException because Java switches on String call hashCode.
        switch (fragmentTag) {
            case "rateWriteReview":
                return new WriteReviewReactFragment();
            default:
                return new CrossPlatformReactFragment();
        }
    }

    protected static Bundle createBundleArgs(Context context, String bundleName, String screenName, String applicationName, NavigationData initialProps) {

        // The whiteHeaderEnabled flag is added only when the remote config enables it; otherwise
        // the key is left as the caller set it.
        if (FlipkartApplication.getConfigManager().getWhiteHeaderEnabled() && initialProps != null) {
            initialProps.extras.put("whiteHeaderEnabled", true);
        }

        if (initialProps != null) {
            initialProps.extras.put("isFetchAllABsEnabled", true);
        }
        if (initialProps != null) {
            initialProps.extras.put("isOptimisedVmInitEnabled", false);
        }
        // Serialisation must follow the puts above; the same null check decides whether any params
        // are processed later.
        String initialPropsToPass = initialProps != null ? JsonUtils2.getSerializer(context).serialize(initialProps) : null;
        Map<String, Object> params = initialProps != null ? initialProps.extras : null;
        // NavigationData's screenName serves as the page URL that later forms the fragment TAG.
        String pageUrl = initialProps != null ? initialProps.screenName : null;
        return createBundleArgs(bundleName, screenName, applicationName, initialPropsToPass, pageUrl, params);
    }

    protected static Bundle createBundleArgs(Context context, String bundleName, String screenName, String applicationName, RenderableAction initialProps) {

        if (FlipkartApplication.getConfigManager().getWhiteHeaderEnabled() && initialProps != null) {
            initialProps.params.put("whiteHeaderEnabled", true);
        }

        if (initialProps != null) {
            initialProps.params.put("isFetchAllABsEnabled", true);
        }
        if (initialProps != null) {
            initialProps.params.put("isOptimisedVmInitEnabled", false);
        }
        String initialPropsToPass = initialProps != null ? JsonUtils2.getSerializer(context).serialize(initialProps) : null;
        Map<String, Object> params = initialProps != null ? initialProps.getParams() : null;
        // The action's url becomes the page URL used for the TAG.
        String pageUrl = initialProps != null ? initialProps.url : null;
        return createBundleArgs(bundleName, screenName, applicationName, initialPropsToPass, pageUrl, params);
    }

    @NonNull
    private static Bundle createBundleArgs(String bundleName, String screenName, String applicationName, String initialPropsToPass, String pageUrl, Map<String, Object> params) {
        String largestMarketPlace = null;
        String toolbarColor = null;
        String toolbarTheme = null;
        String pageUID = null;
        LoadParams loadParams = new LoadParams();
        // Changes how the bundle is located: when set, the name is used as given with bundle type
        // "None"; otherwise "home" becomes file "home.android.bundle" and id "home.android".
        if (LogoutHandler.enabled) {
            loadParams.bundleFile = bundleName;
            loadParams.bundleType = "None";
        } else {
            loadParams.bundleFile = bundleName + ".android.bundle";
            loadParams.bundleId = bundleName + ".android";
        }

        loadParams.applicationName = applicationName;
        // React configuration is looked up by bundle name, not by screen name.
        loadParams.reactConfig = RNUtilities.Companion.convertConfigModel(FlipkartApplication.getConfigManager().getReactConfigForPageName(bundleName));

        Bundle args = new Bundle();
        args.putString("viewType", "REACT_NATIVE");
        // The debug flag follows the same switch as the bundle naming: false when it is set, true
        // otherwise.
        if (LogoutHandler.enabled) {
            args.putBoolean("isDebugMode", false);
        } else {
            args.putBoolean("isDebugMode", true);
        }
        args.putString("pageUrl", pageUrl);
        args.putString("userAgent", FlipkartApplication.getSessionManager().getInExpensiveUserAgent());
        // Placeholder id; it is overwritten near the end of this method by the id taken from
        // params or a second random one.
        args.putString("pageUID", UUID.randomUUID().toString());
        args.putString("applicationName", applicationName);
        args.putString("bundleName", bundleName);
        args.putSerializable("loadParams", loadParams);
        if (initialPropsToPass != null) {
            args.putString("initialProps", initialPropsToPass);
        }

        args.putString("appVersion", DeviceInfo.getAppVersionName());
        args.putInt("internalAppVersion", DeviceInfo.getAppVersionNumber());

        // Everything below reads params only when serialised props exist, so a call without
        // initial props gets default toolbar colour and theme and a fresh pageUID.
        if (initialPropsToPass != null) {
            if (params != null) {
                // A non-default marketplace takes its toolbar colour from that marketplace's
                // search config, unless keepDefaultToolbarColor is true or the config has no
                // colour.
                if (params.containsKey("marketplace")) {
                    final Object marketplace = params.get("marketplace");
                    if (marketplace instanceof String) {
                        largestMarketPlace = (String) marketplace;
                    } else {
                        CrashLogger.logException(new Throwable("Marketplace Key not a String "));
                    }
                    boolean keepDefaultToolbarColor = false;
                    if (params.containsKey("keepDefaultToolbarColor")) {
                        // The value is unboxed with a cast, so it must be a Boolean when present.
                        keepDefaultToolbarColor = (boolean) params.get("keepDefaultToolbarColor");
                    }
                    if (!TextUtils.isEmpty(largestMarketPlace) && !"FLIPKART".equals(largestMarketPlace) && !keepDefaultToolbarColor) {
                        SearchConfig searchConfig = FlipkartApplication.getConfigManager().getMarketplaceData(largestMarketPlace);
                        if (searchConfig != null && !TextUtils.isEmpty(searchConfig.toolbarColor)) {
                            toolbarColor = searchConfig.toolbarColor;
                        }
                    }
                }
                // A pageUID in params keeps the page's id stable across recreation; a non-String
                // value is logged and replaced by a random id later.
                if (params.containsKey("pageUID")) {
                    final Object pageUID_params = params.get("pageUID");
                    if (pageUID_params instanceof String) {
                        pageUID = (String) pageUID_params;
                    } else {
                        CrashLogger.logException(new Throwable("PageUID not a String "));
                    }
                }
                if (params.containsKey("tabKey")) {
                    final Object tabKey = params.get("tabKey");
                    if (tabKey instanceof String) {
                        args.putString("tabKey", (String) tabKey);
                    }
                }
                // Copied to the arguments only when it is a Boolean; onCreateView treats a missing
                // key as true.
                if (params.containsKey("SHOW_DUMMY_TOOLBAR")) {
                    final Object value = params.get("SHOW_DUMMY_TOOLBAR");
                    if (value instanceof Boolean) {
                        args.putBoolean("SHOW_DUMMY_TOOLBAR", (boolean) value);
                    }
                }
                if (params.containsKey("marketplace")) {
                    final Object marketplace = params.get("marketplace");
                    if (marketplace instanceof String) {
                        args.putString("marketplace", (String) marketplace);
                    }
                }
                // Comes after the SHOW_DUMMY_TOOLBAR copy, so a Boolean openInDialog always forces
                // the placeholder toolbar off, whatever that flag said.
                if (params.containsKey("openInDialog")) {
                    final Object openInDialog = params.get("openInDialog");
                    if (openInDialog instanceof Boolean) {
                        args.putBoolean("SHOW_DUMMY_TOOLBAR", false);
                        args.putBoolean("openInDialog", (boolean) openInDialog);
                    }
                }
                // An explicit toolbarColor key overrides the marketplace colour; a non-String
                // value leaves the marketplace colour in place. Without the key, the three listed
                // screens get a fixed hex colour.
                if (params.containsKey("toolbarColor")) {
                    final Object toolbarColorParam = params.get("toolbarColor");
                    if (toolbarColorParam instanceof String) {
                        toolbarColor = (String) toolbarColorParam;
                    }

                } else if (isWhiteHeaderBlackListedScreen(screenName)) {
                    toolbarColor = "#503CEB";
                }
                // Same precedence for the theme: an explicit String wins; otherwise the listed
                // screens get "dark" and all others keep null.
                if (params.containsKey("toolbarTheme")) {
                    final Object themeParam = params.get("toolbarTheme");
                    if (themeParam instanceof String) {
                        toolbarTheme = (String) themeParam;
                    }
                } else if (isWhiteHeaderBlackListedScreen(screenName)) {
                    toolbarTheme = "dark";
                }
                // The following keys are plain copies into the arguments, each kept only when its
                // value has the expected type.
                if (params.containsKey("pageColor")) {
                    final Object pageColor = params.get("pageColor");
                    if (pageColor instanceof String) {
                        args.putString("pageColor", (String) pageColor);
                    }
                }

                if (params.containsKey("progressColor")) {
                    final Object progressColor = params.get("progressColor");
                    if (progressColor instanceof String) {
                        args.putString("progressColor", (String) progressColor);
                    }
                }

                if (params.containsKey("navigationBarColor")) {
                    final Object navigationBarColor = params.get("navigationBarColor");
                    if (navigationBarColor instanceof String) {
                        args.putString("navigationBarColor", (String) navigationBarColor);
                    }
                }

                if (params.containsKey("orientation")) {
                    final Object orientation = params.get("orientation");
                    if (orientation instanceof String) {
                        args.putString("orientation", (String) orientation);
                    }
                }

                if (params.containsKey("shouldAutoHideSystemUI")) {
                    final Object shouldAutoHideSystemUI_param = params.get("shouldAutoHideSystemUI");
                    if (shouldAutoHideSystemUI_param instanceof Boolean) {
                        args.putBoolean("shouldAutoHideSystemUI", (boolean) shouldAutoHideSystemUI_param);
                    }
                }

                if (params.containsKey("isBottomNavAction")) {
                    final Object isBottomNavAction = params.get("isBottomNavAction");
                    if (isBottomNavAction instanceof Boolean) {
                        args.putBoolean("isBottomNavAction", (boolean) isBottomNavAction);
                    }
                }
                if (params.containsKey("isOptimisedVmInitEnabled")) {
                    final Object optimisedVmInit = params.get("isOptimisedVmInitEnabled");
                    if (optimisedVmInit instanceof Boolean) {
                        args.putBoolean("isOptimisedVmInitEnabled", (boolean) optimisedVmInit);
                    }
                }
            }
        }
        // generate pageUID if none was passed
        if (TextUtils.isEmpty(pageUID)) {
            pageUID = UUID.randomUUID().toString();
        }
        // Replaces the earlier random id, e.g. params pageUID "abc" leaves "abc" in the arguments.
        args.putString("pageUID", pageUID);
        // May store null values; onCreateView then sees the key present with a null value.
        args.putString("toolbarColor", toolbarColor);
        args.putString("toolbarTheme", toolbarTheme);
        // The TAG identifies the fragment: derived from the page URL when there is one, otherwise
        // the pageUID.
        if (pageUrl != null) {
            args.putString("TAG", URLUtils.getFlipkartUrl(pageUrl));
        } else {
            args.putString("TAG", pageUID);
        }
        // Only the exact, case-sensitive name "productList" keeps its view; every other screen
        // asks for its view to be destroyed.
        boolean shouldDestoryView = !"productList".equals(screenName);
        args.putBoolean("shouldDestroyView", shouldDestoryView);
        return args;
    }

    @Override
    public String getFragmentTag() {
        Bundle args = getArguments();
        // Empty string rather than null when there are no arguments or no TAG.
        return args != null ? args.getString("TAG", "") : "";
    }

    protected String getPageUID() {
        Bundle args = getArguments();
        // Returns null when there are no arguments; emitChildViewOnTopEvent sends this value.
        return args != null ? args.getString("pageUID") : null;
    }

    /**
     * retry click listening handle
     *
     * @param wrapperParent wrapper parent
     * @param resultWidget  error view to remove on retry
     * @param crashLogger   logger for the retry
     */
    protected View.OnClickListener getRetryClickListener(ViewGroup wrapperParent, View resultWidget, AnalyticsLogger crashLogger) {
        // The listener captures the wrapper, the error view and the logger so the retry can remove
        // that exact view.
        return v -> doRetryClickOperations(wrapperParent, resultWidget, crashLogger);
    }

    protected void doRetryClickOperations(ViewGroup wrapperParent, View resultWidget, AnalyticsLogger crashLogger) {
        // Does nothing once the activity is gone or the fragment is leaving, so a late click
        // cannot restart loading.
        if (tryGetActivity() != null) {
            wrapperParent.removeView(resultWidget);
            wrapperParent.setBackgroundColor(Color.TRANSPARENT);
            if (crashLogger != null) {
                crashLogger.log("[React] : Retry clicked");
            }
            Bundle args = getArguments();

            // Reuses the same pageUID, so the reloaded page keeps its identity.
            String pageUID = args.getString("pageUID");
            initialiseVM(pageUID, true);
            // The spinner comes back with the default colour because no colour is passed on retry.
            addProgressBar(wrapperParent, null);
        }
    }

    @Override
    protected void showErrorView(Exception e, ViewGroup wrapperParent) {
        // Logging happens only if a logger can be found; the error view is shown either way.
        AnalyticsLogger crashLogger = getCrashLoggerInstance();
        if (crashLogger != null) {
            crashLogger.log("[React] : RetryView called: " + e.getMessage());
            crashLogger.logException(e);
            Logger2.error("FkCrossPlatformFragment", "React exception ", e);
        }
        // Clears whatever the wrapper held, including a half-loaded React view, before showing the
        // error widget.
        wrapperParent.removeAllViews();
        // add tool bar and remove progress bar
        addToolbar(mMainFrame, null, null);
        removeProgressBar();
        Activity activity = tryGetActivity();
        if (activity != null) {
            NullResultViewWidget resultWidget = (NullResultViewWidget) activity.getLayoutInflater().inflate(R.layout.fk_null_result_widget, null);
            // Chooses the widget state: with React Native disabled the ReactDisabled state is
            // shown without a retry action; otherwise the retry is wired and network presence
            // picks ServerError or NoConnectionError.
            if (FlipkartApplication.getConfigManager().isReactNativeEnabled()) {
                resultWidget.setOnClickOnViews(getRetryClickListener(wrapperParent, resultWidget, crashLogger));
                if (NetworkUtils.isNetworkPresent(getActivity())) {
                    resultWidget.setState(NullResultWidgetState.ServerError, null);
                } else {
                    resultWidget.setState(NullResultWidgetState.NoConnectionError, null);
                }
            } else {
                resultWidget.setState(NullResultWidgetState.ReactDisabled, null);
            }
            resultWidget.setVisibility(View.VISIBLE);
            resultWidget.setGravity(Gravity.CENTER);
            // A white background hides anything behind the error widget; doRetryClickOperations
            // sets it back to transparent.
            wrapperParent.setBackgroundColor(Color.WHITE);
            wrapperParent.addView(resultWidget, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * remove precooked toolbar
     */
    private void removeToolbar() {
        if (mMainFrame != null && mToolbarRef != null) {
            // Clears the toolbar's children before detaching it; setting the field to null lets
            // addToolbar build a new one later.
            mToolbarRef.removeAllViews();
            mMainFrame.removeView(mToolbarRef);
            mToolbarRef = null;
        }
    }

    /**
     * remove progress bar
     */
    private void removeProgressBar() {
        if (mMainFrame != null && mProgressBarRef != null) {
            // Nulling the field lets addProgressBar add a new spinner on retry.
            mMainFrame.removeView(mProgressBarRef);
            mProgressBarRef = null;
        }
    }

    @Override
    public void onApplicationRunning() {
        super.onApplicationRunning();
        removeToolbar();
        removeProgressBar();
        isReactRunning = true;
        /*Dispatch any events queued before the application was running*/
        if (!eventQueue.isEmpty()) {
            dispatchEventQueue();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();

        if (parent instanceof BottomSheetDismissListener) {
            callback = (BottomSheetDismissListener) parent;
        } else if (context instanceof BottomSheetDismissListener) {
            callback = (BottomSheetDismissListener) context;
        } else {
            throw new ClassCastException(context.getClass().getName()
                    + " must implement MultiWidgetBaseFragment.Callback");
        }
        // The child listener falls back to the activity only when there is no parent fragment; a
        // parent that does not implement it leaves the field null.
        if (parent instanceof ChildFragmentListener) {
            parentFragmentCallback = (ChildFragmentListener) parent;
        } else if (parent == null && context instanceof ChildFragmentListener) {
            parentFragmentCallback = (ChildFragmentListener) context;
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Records the screen view once per attach.
            trackScreenView(activity);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so late callbacks after detach do not reach a departed parent or activity.
        callback = null;
        parentFragmentCallback = null;
    }

    @Override
    public void dispatch(NavigationData navigationData, ModuleAction moduleAction) {
        RenderableAction action = moduleAction.getAction();

        if (action != null && (WidgetActions.shouldOpenForResult(action)
                || WidgetActions.shouldOpenInBottomSheet(action)
                || WidgetActions.shouldOpenInDialog(action))) {
            if (callback != null) {
                callback.dispatch(navigationData, moduleAction);
            }
        } else {
            emitAction(moduleAction);
        }
    }

    /**
     * Resolves the navigation data into a RenderableAction on a BottomSheetTask, then hands it to
     * the callback. The promise is resolved after the result is handled whether or not anything
     * was dispatched, so the JavaScript side is always released.
     */
    public void dispatchAction(NavigationData navigationData, PageTypeUtils pageTypeUtils, Integer position, Promise promise) {
        Activity activity = getActivity();
        if (activity != null) {
            new BottomSheetTask(activity.getApplicationContext()) {
                @Override
                protected void onPostExecute(RenderableAction action) {
                    // Checked again when the result arrives because the fragment may have paused
                    // or detached while the task ran.
                    if (CrossPlatformReactFragment.this.callback != null && CrossPlatformReactFragment.this.isResumed()) {
                        // Open-for-result actions are tagged with this fragment's TAG so the
                        // result can be routed back here.
                        if (action.params.containsKey("openForResult")) {
                            action.params.put("parentFragmentTag", CrossPlatformReactFragment.this.getFragmentTag());
                        }
                        if (navigationData.extras.containsKey("openForResult")) {
                            navigationData.extras.put("parentFragmentTag", CrossPlatformReactFragment.this.getFragmentTag());
                        }
                        CrossPlatformReactFragment.this.callback.dispatch(navigationData,
                                new ModuleAction(action, pageTypeUtils,
                                        position != null && position > -1 ? position : null));
                    }
                    if (promise != null) {
                        promise.resolve(null);
                    }
                }
            }.execute(new NavigationData[]{navigationData});
        } else {
            promise.resolve(null);
        }
    }

    @Override
    public boolean handleBackPress() {
        // A child fragment tagged REACT_CHILD_TAG gets the back press first.
        if (this.isAdded() && isResumed() && !getChildFragmentManager().getFragments().isEmpty()) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("REACT_CHILD_TAG");
            if (fragment instanceof BackPressHandler) {
                boolean isChildHandledBackPress = ((BackPressHandler) fragment).handleBackPress();
                // If the child does not consume the press, the child itself is removed; either way
                // the press counts as handled here.
                if (!isChildHandledBackPress) {
                    removeChildFragment(this, fragment);
                }
                return true;
            }
        }
        // Reached when there are no children or the tagged child cannot handle back presses.
        return super.handleBackPress();
    }

    public void emitAction(ModuleAction moduleAction) {
        // Without a context the serializer cannot be built, so the action is dropped.
        Context context = this.getContext();

        if (context == null) return;

        WritableNativeMap data = new WritableNativeMap();
        // The action is sent as a JSON string under "action" in a handleExternalAction event, the
        // same event name that dispatchEventQueue uses.
        data.putString("action", JsonUtils2.getSerializer(context).serialize(moduleAction.getAction()));
        emitEvent("handleExternalAction", data);
    }

    @Override
    public void bottomSheetDispatch(NavigationData navigationData, ModuleAction moduleAction) {
        // Bottom-sheet navigation is always handed back to the page rather than navigated
        // natively.
        emitAction(moduleAction);
    }

    @Override
    public void handleBottomSheetStateChange(int slideOffset) {
        WritableNativeMap eventData = new WritableNativeMap();
        eventData.putInt("bottomSheetOffset", slideOffset);
        emitEvent("bottomSheetOffsetChange", eventData);
    }

    @Override
    public boolean handleBottomSheetDismiss() {
        return false;
    }

    @Override
    public void setPageViewTracked(boolean pageViewTracked) {
        isPageViewTracked = pageViewTracked;
        // OR-assign keeps the flag latched, e.g. true then false leaves isPageLoadedAtLeastOnce
        // true while isPageViewTracked becomes false.
        isPageLoadedAtLeastOnce |= pageViewTracked;
    }

    @Override
    public boolean isPageViewTracked() {
        return isPageViewTracked;
    }

    protected boolean isFromBackState() {
        // True once this fragment's view has been destroyed, also across process recreation
        // through onSaveInstanceState.
        return fromBackState;
    }

    private boolean fromBackState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored from saved state so a recreated fragment still knows its view existed before.
        fromBackState = savedInstanceState != null && savedInstanceState.getBoolean("fromBackState", false);
        // The redux controller is created once, while an activity is attached; the states that
        // follow reach onStateChanged.
        if (getActivity() != null && reduxController == null) {
            // The state callback and lifecycle owner are this fragment; subclasses react by
            // overriding onStateChanged.
            reduxController = new ReduxController<>(AppViewModel.class, this::onStateChanged, getActivity(), this, true);
        }
    }

    /**
     * No-op hook; subclasses override to react to app state.
     */
    public void onStateChanged(AppState appState) {
    }

    public Store<AppState, Action> getStore() {
        return reduxController != null ? reduxController.getStore() : null;
    }

    public void dispatch(Action action) {
        // Actions sent before the controller exists are dropped.
        if (reduxController != null) {
            reduxController.dispatch(action);
        }
    }

    @Override
    @Nullable
    @UiThread
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured before the main frame is assigned below, so it is true only on the first
        // creation; on a reload the existing toolbar and spinner are kept.
        boolean mainFrameCreated = mMainFrame == null;
        // A fresh queue on every view creation, so events queued for an earlier view are
        // discarded.
        eventQueue = new LinkedList<>();

        Bundle args = getArguments();
        boolean showDummytoolbar = true;
        // Defaults used when the arguments lack a key: empty toolbar and page colours, toolbar
        // shown, system UI left alone.
        String toolbarColor = "";
        String toolbarTheme = null;
        String pageColor = "";
        String progressBarColor = null;
        String navigationColor = null;
        boolean shouldHideSystemUI = false;

        if (args != null) {
            if (args.containsKey("toolbarColor")) {
                // The default applies when the key holds null, as createBundleArgs stores it when
                // no colour was chosen, so the toolbar colour becomes "#ffffff".
                toolbarColor = args.getString("toolbarColor", "#ffffff");
            }
            if (args.containsKey("toolbarTheme")) {
                toolbarTheme = args.getString("toolbarTheme");
            }
            if (args.containsKey("pageColor")) {
                pageColor = args.getString("pageColor");
            }
            if (args.containsKey("SHOW_DUMMY_TOOLBAR")) {
                showDummytoolbar = args.getBoolean("SHOW_DUMMY_TOOLBAR");
            }
            if (args.containsKey("progressColor")) {
                progressBarColor = args.getString("progressColor");
            }
            if (args.containsKey("navigationBarColor")) {
                navigationColor = args.getString("navigationBarColor");
            }
            if (args.containsKey("shouldAutoHideSystemUI")) {
                shouldHideSystemUI = args.getBoolean("shouldAutoHideSystemUI");
            }
        }
        boolean isReactNativeEnabled = FlipkartApplication.getConfigManager().isReactNativeEnabled();
        // With React Native enabled the base class builds the frame; otherwise a plain frame is
        // created and immediately filled with the ReactDisabled error view.
        if (isReactNativeEnabled) {
            super.onCreateView(inflater, container, savedInstanceState);
        } else {
            mMainFrame = new FrameLayout(getContext());
            showErrorView(new ReactNativeDisabledBrowse(ReactNativeDisabledBrowse.reactNativeDisabledMessage), mMainFrame);
        }
        if (!TextUtils.isEmpty(pageColor)) {
            // A malformed colour such as "#12" makes Color.parseColor throw; it is logged and the
            // frame keeps its background.
            try {
                mMainFrame.setBackgroundColor(Color.parseColor(pageColor));
            } catch (IllegalArgumentException iae) {
                Logger2.debug("Incorrect color ", iae.getMessage());
            }
        }
        mMainFrame.setId(R.id.main_frame_rn);
        // Does nothing when no navigationBarColor argument was given.
        overrideNavigationBarColor(navigationColor);
        // If the RN page reloads then keep onto the toolbar and progressBar.
        if (mainFrameCreated) {
            if (showDummytoolbar) {
                addDummyToolBar(mMainFrame, toolbarColor, toolbarTheme);
            }
            if (isReactNativeEnabled) {
                // The spinner uses progressColor when present and otherwise the toolbar colour,
                // e.g. toolbar "#ffffff" with no progressColor tints the spinner with "#ffffff".
                if (!TextUtils.isEmpty(progressBarColor)) {
                    toolbarColor = progressBarColor;
                }
                addProgressBar(mMainFrame, toolbarColor);
            }
        }
        setMainFrameLayoutParams(mMainFrame);
        CrashLogger.pushAndUpdate(String.format("onCreateView: %s", getClass().getSimpleName()));

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Saved so onStop can return to this orientation after an override.
            previousOrientation = activity.getResources().getConfiguration().orientation;

            // Clears the secure-window flag each time this page's view is created, whatever an
            // earlier page set.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

            // Within this class fitsSystemWindows is only ever turned off; nothing here turns it
            // back on.
            if (shouldHideSystemUI) {
                disableFitSystemWindow(true);
            }
        }

        // Re-registers on every view creation so the host activity points at this fragment.
        registerGNFragment();

        return mMainFrame;
    }

    private void disableFitSystemWindow(boolean shouldHideSystemUI) {
        // Turns off fitsSystemWindows on the activity's fragment container when shouldHideSystemUI
        // is true.
        Activity activity = getActivity();

        if (activity != null) {
            View fragmentContainer = activity.findViewById(R.id.fragment_container);
            fragmentContainer.setFitsSystemWindows(!shouldHideSystemUI);
        }
    }

    @Override
    public void registerGNFragment() {
        FragmentActivity parentActivity = getActivity();

        if (parentActivity instanceof GuidedNavigationHost) {
            ((GuidedNavigationHost) parentActivity).setGNFragment(this);
        }
    }

    private void destroyTTS() {
        // Notifies the fragment-scoped helper that the hosting view is going away.
        ViewModelProviders.of(this).get(GuidedNavigationHelper.class).onHostDestroyView();
    }

    private void detachScrollBehaviour() {
        // Removes the behaviour last attached, if any; safe to call when attach never happened
        // because the field stays null.
        FragmentActivity activity = getActivity();

        if(!(activity instanceof BehaviourAttacher) || (cyvaLorBehaviour == null)){
            return;
        }

        ((BehaviourAttacher) activity).detachBehaviour(cyvaLorBehaviour);
    }

    @Override
    public void onDestroy() {
        // Detach runs before super.onDestroy while getActivity still returns the activity.
        detachScrollBehaviour();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        destroyTTS();
        super.onDestroyView();
        resetNavigationBarColor();

        CrashLogger.pushAndUpdate(String.format("onDestroyView: %s", getClass().getSimpleName()));
        fromBackState = true;

        Context context = getContext();
        // Only the receiver is unregistered; the filter and receiver fields remain set.
        if (reactEventBroadcastListener != null && context != null) {
            LocalBroadcastManager lbc = LocalBroadcastManager.getInstance(context);
            lbc.unregisterReceiver(reactEventBroadcastListener);
        }
        notifyOnViewDestroyedToParentFragment();
    }

    private void resetNavigationBarColor() {
        // Restores the colour saved in overrideNavigationBarColor, only if an override actually
        // succeeded.
        Activity activity = getActivity();
        if (activity != null && navigationBarColorOverridden) {
            activity.getWindow().setNavigationBarColor(defaultNavigationBarColor);
        }
    }

    public void scrollToTop() {
        // Sends a scrollToTop event with no payload.
        emitEvent("scrollToTop", null);
    }

    /**
     * layout params of the main frame; subclasses can override
     *
     * @param frameLayout main frame
     */
    protected void setMainFrameLayoutParams(FrameLayout frameLayout) {
        // Fills the parent in both directions; subclasses override for other sizing.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected Mutex getMutex() {
        // Returns one shared lock from RNUtilities rather than a per-fragment one.
        return RNUtilities.Companion.getRnLock();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for onTabSelected after the base class handles the hint.
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tracker comes from the application object once and is reused on later starts.
        if (viewabilityTracker == null && getContext() != null) {
            viewabilityTracker = ((FlipkartApplication) getContext().getApplicationContext()).
                    getViewabilityTracker(getContext());
        }
        if (viewabilityTracker != null) {
            viewabilityTracker.enableGlobalScroll();
        }
        // Applied on every start, so returning to the page reapplies its orientation.
        overrideOrientationModeIfPresent();
    }

    @Override
    public void onStop() {
        // Scroll tracking is turned off when the page is no longer visible.
        if (viewabilityTracker != null) {
            viewabilityTracker.disableGlobalScroll();
        }
        // Orientation is restored before super.onStop while the activity is still reachable.
        resetToPreviousOrientation();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Session and preference listeners are active only while resumed, so session and pincode
        // changes made in the background are never emitted.
        FlipkartApplication.getSessionManager().unregisterOnSharedPreferenceChangeListener(this);
        AppPreferences.instance().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on each resume.
        FlipkartApplication.getSessionManager().registerOnSharedPreferenceChangeListener(this);
        AppPreferences.instance().registerOnSharedPreferenceChangeListener(this);
    }

    public void emitFragmentVisibleEvent() {
        // Payload always carries FRAGMENT_VISIBLE = true.
        WritableNativeMap reactBundle = new WritableNativeMap();
        reactBundle.putBoolean("FRAGMENT_VISIBLE", true);
        emitEvent("reactVisibleEvent", reactBundle);
    }

    public void onTabSelected() {
        // Fires only after the React application runs and while the user-visible hint is true.
        if (isApplicationRunning() && isVisibleToUser) {
            emitFragmentVisibleEvent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent learns about the new view only after the base class finished onViewCreated.
        super.onViewCreated(view, savedInstanceState);
        notifyOnViewCreatedToParentFragment();
    }

    @Override
    public void trackPermissionStatus(final DGEvent dgEvent) {
        // Serialisation runs on a background thread; the checks inside happen at run time because
        // the fragment may have left in the meantime.
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                Context appContext = getContext();

                if (tryGetActivity() != null && isApplicationRunning() && appContext != null) {

                    // The permission event is sent as a JSON string under "DgEvent".
                    String data = JsonUtils2.getSerializer(appContext).serialize(dgEvent);
                    WritableMap map = new WritableNativeMap();
                    map.putString("DgEvent", data);

                    emitEvent("PermissionStatusChanged", map);
                }
            }
        });
    }

    @Override
    public void actionTaken(int actionTaken, int requestCode) {
        Activity activity = tryGetActivity();
        // Permission results are dropped before the React application runs or once the fragment
        // has left.
        if (activity != null && isApplicationRunning()) {
            WritableMap eventParams = new WritableNativeMap();
            eventParams.putInt("ActionTaken", actionTaken);
            eventParams.putInt("RequestCode", requestCode);

            emitEvent("PermissionEvent", eventParams);
        }
    }

    @Override
    public void onCameraResponse(String identifier, String base64data, String mimetype) {
        Logger2.debug("FkCrossPlatformFragment", "onCameraResponse documentIdentifier: " + identifier + " filePath: " + base64data);
        Context context = getContext();

        if (context == null) return;

        // The constructor takes identifier, mimetype, data, an order different from this method's
        // parameters.
        CaptureResponse captureUploadResponse = new CaptureResponse(identifier, mimetype, base64data);
        emitCameraEvent(context, captureUploadResponse);
    }

    @Override
    public void onRequestCancelled(String identifier, String message, String mimetype) {
        Logger2.info("FkCrossPlatformFragment", "onRequestCancelled documentIdentifier: ");
        // Same guard as onCameraResponse; both outcomes are emitted through emitCameraEvent.
        Context context = getContext();

        if (context == null) return;

        ErrorResponse errorResponse = new ErrorResponse(identifier, message, mimetype);
        emitCameraEvent(context, errorResponse);
    }

    /**
     * Both capture and error replies are sent under "cameraResponse"; JsonConverter turns the
     * serialised JSON into a bridge map.
     */
    private void emitCameraEvent(Context context, CameraAck cameraAck) {
        String json = JsonUtils2.getSerializer(context).serialize(cameraAck);
        WritableMap data = JsonConverter.from(json);
        emitEvent("cameraResponse", data);
    }

    //Process Session Change Events
    @Override
    public void onChange(String key) {
        // The changed key is ignored; any session change sends the full session snapshot, and only
        // while the React app runs.
        Context context = this.getContext();
        if (isApplicationRunning() && context != null) {

            SessionManager sessionManager = FlipkartApplication.getSessionManager();

            WritableNativeMap eventParams = new WritableNativeMap();

            eventParams.putString("userAgent", sessionManager.getUserAgent());
            eventParams.putString("sc", sessionManager.getSecureCookie());
            eventParams.putString("sn", sessionManager.getSn());
            eventParams.putString("accountId", sessionManager.getUserAccountId());
            eventParams.putString("email", sessionManager.getUserEmail());
            eventParams.putString("firstName", sessionManager.getUserFirstName());
            eventParams.putString("lastName", sessionManager.getUserLastName());
            eventParams.putBoolean("isLoggedIn", sessionManager.isLoggedIn());
            eventParams.putString("nsid", sessionManager.getNsid());
            eventParams.putString("secureToken", sessionManager.getSecureToken());
            eventParams.putString("vid", sessionManager.getVid());
            eventParams.putString("userName", sessionManager.getUserDisplayName(context));
            String mobileNumber = sessionManager.getUserMobile();
            // Falls back to the last login mobile when the current user has no mobile number.
            if (StringUtils.isNullOrEmpty(mobileNumber)) {
                eventParams.putString("mobileNumber", FlipkartApplication.getSessionManager().getLastLoginMobile());
            } else {
                eventParams.putString("mobileNumber", mobileNumber);
            }

            emitEvent("sessionChanged", eventParams);
        }
    }

    //Process pincode preference changes
    @Override
    public void onFlipkartPreferenceChange(String key) {
        // Only the user and system pincode keys trigger an event, compared case-insensitively;
        // both values are sent together.
        if (AppPreferences.userPinCode.equalsIgnoreCase(key) || AppPreferences.sysPinCode.equalsIgnoreCase(key)) {
            Context context = this.getContext();
            if (isApplicationRunning() && context != null) {
                WritableNativeMap eventParams = new WritableNativeMap();
                eventParams.putString("pincode", AppPreferences.instance().getUserPinCode());
                eventParams.putString("systemPincode", AppPreferences.instance().getSysPinCode());
                emitEvent("pincodeChanged", eventParams);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the flag that onCreate reads back.
        outState.putBoolean("fromBackState", isFromBackState());
    }

    public void setMarketplace(String marketplace) {
        // Updates the arguments in place; without arguments the call does nothing.
        if (getArguments() != null) {
            getArguments().putString("marketplace", marketplace);
        }
    }

    @Override
    public String getMarketplace() {
        String marketplace = null;
        if (getArguments() != null) {
            marketplace = getArguments().getString("marketplace");
        }

        // Falls back to the default marketplace string when none was set or it is empty.
        return TextUtils.isEmpty(marketplace) ? "FLIPKART" : marketplace;
    }

    @Override
    public Fragment createFragment() {
        // Always builds the base class with no arguments, unlike newInstance.
        return new CrossPlatformReactFragment();
    }

    public void onResult(SerializablePair serializablePair) {
        // Results are dropped when there is no context to build the serializer.
        Context context = getContext();
        if (context == null) return;

        String json = JsonUtils2.getSerializer(context).serialize(serializablePair);
        WritableMap data = JsonConverter.from(json);

        emitEvent("resultEvent", data);
    }

    @Override
    public void onChildFragmentViewCreated(Fragment childFragment) {
        // The page is told a child now covers it, then the parent gets the new child count.
        emitChildViewOnTopEvent(true);
        updateChildFragmentCountToParent();
    }

    @Override
    public void onChildFragmentViewDestroyed(Fragment childFragment) {
        // Mirrors onChildFragmentViewCreated with isChildViewOnTop false.
        emitChildViewOnTopEvent(false);
        updateChildFragmentCountToParent();
    }

    @Override
    public void onChildFragmentCountChanged(Fragment parentFragment, int childFragmentCount) {

    }

    public void removeChildFragment(Fragment parentFragment, Fragment childFragment) {
        // Committing after state is saved throws IllegalStateException, so removal is skipped when
        // state is saved or the parent is not resumed.
        if (parentFragment.isStateSaved() || !parentFragment.isResumed()) return;

        FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(childFragment);
        transaction.commit();
    }

    private void updateChildFragmentCountToParent() {
        if (parentFragmentCallback != null) {
            // Counts every fragment in the child manager, not only the tagged child.
            List<Fragment> childFragments = getChildFragmentManager().getFragments();
            int childCount = childFragments.size();
            parentFragmentCallback.onChildFragmentCountChanged(this, childCount);
        }
    }

    private void emitChildViewOnTopEvent(boolean isOnTop) {
        WritableNativeMap map = new WritableNativeMap();
        map.putBoolean("isChildViewOnTop", isOnTop);
        // The pageUID lets the JavaScript side match the event to its page; it is null without
        // arguments.
        map.putString("pageUID", getPageUID());
        emitEvent("handleChildViewVisibility", map);
    }

    @Override
    public void onClosed() {
        if (this.isAdded() && !getChildFragmentManager().getFragments().isEmpty()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("REACT_CHILD_TAG");
            if (fragment != null && !isStateSaved() && this.isResumed()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();

                Activity activity = getActivity();
                if (activity != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // Hiding needs a focused view's window token; with no focus the keyboard is
                    // left alone.
                    if (imm != null && activity.getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
            return;
        }

        if (callback != null) {
            callback.onClosed();
        }
    }

    @Override
    public void onScreenResult(ScreenResult screenResult) {
    }

    private void putPageViewModelToReactBundle(Bundle bundle, Context context) {
        //if there is a viewModel in the react bundle, use it as base bundle
        Bundle viewModelBundle;
        Bundle reactBundle = bundle.getBundle("reactBundle");
        if (reactBundle != null) {
            viewModelBundle = reactBundle.getBundle("viewModel");
        } else {
            reactBundle = new Bundle();
            viewModelBundle = null;
        }
        reactBundle.putBundle("viewModel", TypefaceStyles.getPageViewModelBundle(context, viewModelBundle));
        bundle.putBundle("reactBundle", reactBundle);
    }

    @Override
    protected Bundle getApplicationArguments() {
        // Adds the view model only when both a context and base arguments exist; otherwise the
        // base result is returned unchanged.
        Bundle bundle = super.getApplicationArguments();
        if (getContext() != null && bundle != null) {
            putPageViewModelToReactBundle(bundle, getContext());
        }
        return bundle;
    }

    public boolean registerForBroadcast(String action) {
        // Adds the action and re-registers the shared receiver.
        return handleBroadcastListenerRequest(action, true);
    }

    public boolean unRegisterForBroadcast(String action) {
        // Removes the action; the receiver is dropped when no actions remain.
        return handleBroadcastListenerRequest(action, false);
    }

    /**
     * Each call unregisters the shared receiver and registers it again with the updated filter.
     * Returns false only without a context or when the filter cannot be iterated; removing an
     * unknown action still returns true.
     */
    private boolean handleBroadcastListenerRequest(String action, boolean register) {
        Context context = getContext();
        if (context == null) return false;

        if (intentFilter == null) {
            intentFilter = new IntentFilter();
        }
        if (register) {
            intentFilter.addAction(action);
        } else {
            Iterator<String> iterator = intentFilter.actionsIterator();
            if (iterator == null) return false;
            while (iterator.hasNext()) {
                String next = iterator.next();
                // Removes every entry equal to the action, so duplicates are cleared together.
                if (action.equals(next)) iterator.remove();
            }

        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        // Unregistering first prevents the receiver from being registered twice.
        if (reactEventBroadcastListener != null) broadcastManager.unregisterReceiver(reactEventBroadcastListener);

        if (intentFilter.actionsIterator() != null && intentFilter.actionsIterator().hasNext()) {
            if (reactEventBroadcastListener == null) {
                reactEventBroadcastListener = new EventBroadcastReceiver(this);
            }
            broadcastManager.registerReceiver(reactEventBroadcastListener, intentFilter);
        } else {
            // With no actions left, both fields reset so the next registration starts from an
            // empty filter.
            intentFilter = null;
            reactEventBroadcastListener = null;
        }
        return true;
    }

    @Override
    public FlipkartBaseFragment.PageDescriptor getPageDescriptor() {
        // Always returns null.
        return null;
    }

    protected boolean isSecureFetchCall() {
        // False when there are no arguments or the flag was not set.
        Bundle args = getArguments();
        return (args != null && args.getBoolean("isSecureFetch"));
    }

    @Override
    protected void initializeSoLoader() {
    }

    private void overrideNavigationBarColor(String navigationColorHex) {
        // A null colour means no override, so resetNavigationBarColor later does nothing.
        if (navigationColorHex == null) {
            return;
        }

        try {
            Activity activity = getActivity();
            if (activity != null) {
                // The current colour is captured before parsing; if parsing fails the flag stays
                // false, so the captured value is never applied.
                defaultNavigationBarColor = activity.getWindow().getNavigationBarColor();
                activity.getWindow().setNavigationBarColor(Color.parseColor(navigationColorHex));
                navigationBarColorOverridden = true;
            }
        } catch (IllegalArgumentException e) {
            //no op
        }
    }

    private void overrideOrientationModeIfPresent() {
        // Reads the orientation argument and posts the change on the main frame, so it runs after
        // the current message rather than inside onStart.
        Bundle args = getArguments();
        String orientation = null;

        if (args != null) {
            orientation = args.getString("orientation");
        }

        if (!TextUtils.isEmpty(orientation) && mMainFrame != null) {
            String orientationKey = orientation;
            // The orientation string is passed as given to OrientationModule.
            orientationRunnable = () -> OrientationModule.OrientationUtil.INSTANCE.changeOrientationTo(getActivity(), orientationKey);
            mMainFrame.post(orientationRunnable);
        }
    }

    private void resetToPreviousOrientation() {
        // Acts only when onStart posted an override; removeCallbacks cancels it if it has not run
        // yet, then the orientation from onCreateView is restored.
        if ((orientationRunnable != null) && mMainFrame != null) {
            mMainFrame.removeCallbacks(orientationRunnable);
            orientationRunnable = null;
            OrientationModule.OrientationUtil.INSTANCE.changeOrientationTo(getActivity(), previousOrientation.intValue());
        }
    }

    @Override
    public boolean isSoLoaderValid() {
        // Reports the application-wide loader flag rather than any per-fragment state.
        return FlipkartApplication.soLoaderInitialized;
    }

    public boolean isPageLoadedAtLeastOnce() {
        // True once any page view was tracked.
        return isPageLoadedAtLeastOnce;
    }

    public boolean isApplicationRunning() {
        // True from onApplicationRunning onward.
        return isReactRunning;
    }

    private void dispatchEventQueue() {
        // Re-checks the running flag on every event; each queued map is sent as
        // handleExternalAction in arrival order.
        while (!eventQueue.isEmpty() && isApplicationRunning()) {
            WritableMap event = eventQueue.remove();
            emitEvent("handleExternalAction", event);
        }
    }

    private void notifyOnViewCreatedToParentFragment() {
        // Called from onViewCreated; does nothing without a parent listener.
        if (parentFragmentCallback != null) {
            parentFragmentCallback.onChildFragmentViewCreated(this);
        }
    }

    private void notifyOnViewDestroyedToParentFragment() {
        // Called at the end of onDestroyView.
        if (parentFragmentCallback != null) {
            parentFragmentCallback.onChildFragmentViewDestroyed(this);
        }
    }

    private void trackScreenView(@NonNull Activity activity) {
        // Skipped when the activity is no longer alive, the config manager is missing or event
        // recording is disabled by config.
        if (!ActivityUtils.isActivityAlive(activity)
                || FlipkartApplication.getConfigManager() == null
                || !FlipkartApplication.getConfigManager().isNewRelicEnabled()) return;

        // The event name is "type:name", e.g. screenType "x" and screenName "y" give "x:y";
        // missing values concatenate as "null".
        NewRelic.recordCustomEvent("screen_view", getArgScreenType() + ":" + getArgScreenName(), null);
    }

    protected String getArgScreenName() {
        // Neither key is written by createBundleArgs, so these return null unless the arguments
        // were filled some other way.
        Bundle args = getArguments();
        return args != null ? args.getString("screenName", null) : null;
    }

    protected String getArgScreenType() {
        Bundle args = getArguments();
        return args != null ? args.getString("screenType", null) : null;
    }

    @Override
    protected CrossPlatformViewParams getCPViewParams(boolean isDebugMode, String uniqueId, String appName, String bundleUrl, String bundleName, String productUrl, boolean isForbesEnabled, boolean checkTokenValidity) {
        // Extends the base params: the app's React package is added only when a FragmentCache is
        // registered, and a subclass bundle provider replaces the default source.
        CrossPlatformViewParams viewParams = super.getCPViewParams(isDebugMode, uniqueId, appName, bundleUrl, bundleName, productUrl, isForbesEnabled, checkTokenValidity);

        Context context = getContext();
        if (new DependencyLocator<FragmentCache>(context, FragmentCache.class).find() != null) {
            viewParams.addPackage(new AppReactPackage(getActivity()));
        }
        BundleProvider bundleProvider = getBundleProvider();
        if (bundleProvider != null) {
            viewParams.setBundleProvider(bundleProvider);
        }
        return viewParams;
    }

    /**
     * Where the page's bundle comes from; null keeps the default params' own bundle source.
     */
    protected BundleProvider getBundleProvider() {
        return null;
    }
}
