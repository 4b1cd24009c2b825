/*
 * Base class for screens hosted as navigation fragments. It connects each screen to a redux store,
 * a data-governance helper that records page views and navigation, the host activity's dialog
 * manager and drawer, and a toolbar builder. The lifecycle fixes the order of work. Attaching
 * checks that the activity implements the required interfaces and registers two broadcast
 * receivers that push cart, basket and notification counts into toolbar badges. onCreate builds
 * the redux controller, and view creation creates or reinitialises the helper. onActivityCreated
 * marks the helper loaded and sends the page view, view destruction flushes page events, and
 * detaching unregisters the receivers. It also reports child-fragment view changes to a parent
 * listener and offers a shared full-screen error view.
 */
package com.flipkart.shopsy.fragments;

import app.analytics2.PageViewTracking;
import app.callbacks.BackPressHandler;
import app.crash.CrashLogger;
import app.dialog2.DialogManagerProvider;
import app.image.request.ImageRequestBuilder;
import app.locale.ConfigReadCallback;
import app.locale.LocaleHost;
import app.log.Logger2;
import app.navigation.base.AbstractNavFragment;
import com.flipkart.youtubeview.listener.PlayerListener;
import app.serialization.provider.JsonUtils2;
import app.toolbar.ToolbarHelper;
import navigation.host.ScreenResult;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.android.configmodel.SearchConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.hosts.fragment.BaseNavHostFragment;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Store;
import com.flipkart.redux.lifecycle.ReduxController;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.activity.MainActivityCallbacks;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.customviews.CustomRobotoRegularTextView;
import com.flipkart.shopsy.customviews.FkToolBarBuilder;
import com.flipkart.shopsy.customviews.ToolbarUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.BaseDGHelper;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.dialogmanager.DialogManager;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.guidednavigation.CyvaLorHost;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.VideoPlayerCallbacks;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.permissions.PermissionResolverFragment.PermissionRequestBuilder;
import com.flipkart.shopsy.redux.AppViewModel;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageSearchHelper;
import com.flipkart.shopsy.utils.NavigationUtils;
import com.flipkart.shopsy.utils.VoiceSearchHelper;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.youtubeview.YouTubePlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.newrelic.agent.android.NewRelic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must supply getPageDescriptor, getPageDetails, getAction and handleOnClick. The base
 * getRootLayoutId returns 0 and getScreenName returns null, so screen-name-driven behaviour such
 * as the "clp" whitelist stays off unless a subclass overrides them.
 */
public abstract class FlipkartBaseFragment extends BaseNavHostFragment implements PageViewTracking, WidgetHost, BackPressHandler, ChildFragmentListener,
        CyvaLorHost {

    protected static final String TAG = "FlipkartBaseFragment";
    public static final String addToCart = "+Cart";
    protected AnalyticData analyticData;
    /**
     * Backs the page-view tracking contract: isPageViewTracked returns this value and
     * setPageViewTracked writes it.
     */
    public boolean isBackCall = false;
    protected Toolbar toolbar;
    protected String requestId = null;
    protected boolean isRefreshing = false;
    /**
     * Reset to false in onCreate and set to true in onDestroyView, so true means the view was torn
     * down while this fragment instance survived, as on a back-stack return.
     */
    protected boolean fromBackState;
    protected Serializer serializer;
    protected FkToolBarBuilder toolBarBuilder;
    /**
     * Created in onAttach(Context) and unregistered in onDetach; each attach creates a fresh
     * instance.
     */
    private CartUpdateReceiver cartUpdateReceiver;
    private InAppNotificationReceiver inAppNotificationUpdateReceiver;
    /**
     * Taken from the activity in onAttach(Activity); showError dismisses its dialog before adding
     * a new error view.
     */
    private DialogManager dialogManager;
    /**
     * Set only when the activity implements GoogleApiInteractor; otherwise it stays null, and it
     * is cleared in onDetach.
     */
    protected GoogleApiInteractor googleAPIInteractor;
    /**
     * Created in onCreateView or onActivityCreated, whichever runs first without one; every other
     * use checks it for null.
     */
    private BaseDGHelper mDGHelper;
    /**
     * Built once in onCreate, and only when an activity is present; until then dispatch drops
     * actions and getStore returns null.
     */
    private ReduxController<AppState, Action, AppViewModel> reduxController;
    /**
     * The parent fragment if it listens; the host context only when there is no parent fragment at
     * all.
     */
    private ChildFragmentListener parentChildInteractionInterface;
    /**
     * Set in onCreateView; onActivityCreated reads it to decide whether the helper built there can
     * be kept.
     */
    private boolean mOnCreateViewCalled = false;

    /**
     * True only when getScreenName is non-null and contains "clp". It decides both the
     * purple-versus-white default colour and the dark-versus-light toolbar theme.
     */
    private boolean isScreenWhiteListed() {
        return getScreenName()!=null && getScreenName().contains("clp");
    }

    private void notifyOnViewCreatedToParentFragment() {
        if (parentChildInteractionInterface != null)
            parentChildInteractionInterface.onChildFragmentViewCreated(this);
    }

    private void notifyOnViewDestroyedToParentFragment() {
        if (parentChildInteractionInterface != null)
            parentChildInteractionInterface.onChildFragmentViewDestroyed(this);
    }

    /**
     * Reports the size of this fragment's own child fragment manager, not the caller's, so counts
     * propagate one level up each time a child view is created or destroyed.
     */
    private void updateChildFragmentCountToParent() {
        if (parentChildInteractionInterface != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            int size = fragments.size();
            parentChildInteractionInterface.onChildFragmentCountChanged(this, size);
        }
    }

    /**
     * The delegate uses getRootLayoutId for its layout. Navigation is allowed only when
     * NavigationUtils approves it for this fragment's activity and fragment manager.
     */
    @Override
    protected AbstractNavFragment buildNavHostDelegate(Context context) {
        return new AbstractNavFragment(this, this, context, getRootLayoutId()) {
            @Override
            public void openFragment(FragmentTransaction fragmentTransaction, Fragment fragment, String tag) {

            }

            @Override
            public boolean canNavigate() {
                return NavigationUtils.canFragmentNavigate(fragment, FlipkartBaseFragment.this.getActivity(), FlipkartBaseFragment.this.getFragmentManager());
            }
        };
    }

    /**
     * Silently ignores actions before onCreate has built the controller, or when no activity was
     * available then.
     */
    public void dispatch(Action action) {
        if (reduxController != null) {
            reduxController.dispatch(action);
        }
    }

    /**
     * Passed to the redux controller as its state callback in onCreate; the base version ignores
     * updates.
     */
    public void onStateUpdate(AppState state) {
    }

    /**
     * Returns null while the fragment is detached from an activity.
     */
    public FlipkartApplication getApplication() {
        if (getActivity() != null) {
            return ((FlipkartApplication) getActivity().getApplication());
        }
        return null;
    }

    /**
     * Null until the helper exists, that is before onCreateView or onActivityCreated.
     */
    public ContextManager getContextManager() {
        if (mDGHelper != null)
            return mDGHelper.getContextManager();
        return null;
    }

    @Override
    public String getCurrentMarketplace() {
        return getMarketplace();
    }

    protected BaseDGHelper getDGHelper() {
        return mDGHelper;
    }

    public abstract PageDescriptor getPageDescriptor();

    @Override
    public abstract PageDetails getPageDetails();

    /**
     * Provides the in-page action of this fragment.
     *
     * @return RenderableAction
     */
    public abstract RenderableAction getAction();

    //This method provides the default colour for the toolbar
    public int getDefaultColour() {
        // Nested choice. With the white header enabled, a whitelisted screen gets
        // purple_background and any other screen gets white. With it disabled, every screen gets
        // purple_background.
        final int colour = FlipkartApplication.getConfigManager().getWhiteHeaderEnabled() ? isScreenWhiteListed() ? R.color.purple_background : R.color.white : R.color.purple_background;
        return colour;
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    /**
     * Fetch the tag set in bundle when creating the fragment.
     */
    public String getFragmentTag() {
        // Returns an empty string both when there are no arguments and when the "TAG" key is
        // absent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getString("TAG", "");
        } else {
            return "";
        }
    }

    @Override
    public String getMarketplace() {
        // Null arguments, a missing key and an empty value all fall back to the built-in default
        // marketplace name, so the result is never empty.
        String marketplace = getArguments() != null ? getArguments().getString("marketplace") : null;
        if (TextUtils.isEmpty(marketplace)) {
            marketplace = "FLIPKART";
        }
        return marketplace;
    }

    @Override
    public ImageRequestBuilder getSatyabhamaBuilder() {
        return SatyabhamaProvider.getSatyabhama(FlipkartApplication.getAppContext()).with(this);
    }

    @Override
    public VideoPlayerCallbacks getOverLayListener() {
        return null;
    }

    public Store<AppState, Action> getStore() {
        if (reduxController != null) {
            return reduxController.getStore();
        }
        return null;
    }

    public FkToolBarBuilder getToolBarBuilder() {
        return toolBarBuilder;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    //Outside the Flipkart marketplace the toolbar colour comes from the marketplace config, if it has one
    public int getToolbarColor() {
        // Example: for a non-default marketplace whose config has a non-empty toolbarColor string,
        // that string is parsed with purple_background as fallback. The default marketplace, a
        // missing config or an empty colour all fall through to getDefaultColour.
        final Context context = getContext();
        final boolean inFlipkartMarketplace = isInFlipkartMarketplace();
        if (!inFlipkartMarketplace) {
            final SearchConfig sellerConfig = FlipkartApplication.getConfigManager().getMarketplaceData(getMarketplace());
            if (sellerConfig != null && !TextUtils.isEmpty(sellerConfig.toolbarColor)) {
                return DrawableHelper.getColor(context, sellerConfig.toolbarColor, R.color.purple_background);
            }
        }

        return DrawableHelper.getColor(context, getDefaultColour());
    }

    protected MainActivityCallbacks getToolbarInterface() {
        MainActivityCallbacks mainActivityCallback = null;
        // Null when the activity does not implement MainActivityCallbacks; initializeToolbar then
        // skips building the toolbar.
        if (getActivity() instanceof MainActivityCallbacks) {
            mainActivityCallback = (MainActivityCallbacks) getActivity();
        }
        return mainActivityCallback;
    }

    public BaseWidget.WidgetTheme getToolbarTheme() {
        // The dark theme pairs with the purple header given to whitelisted screens and the light
        // theme with the white header. initializeToolbar applies it only when the white header is
        // enabled.
        if (isScreenWhiteListed()) {
            return ToolbarUtils.getThemeObject("dark");
        }
        return ToolbarUtils.getThemeObject("light");
    }

    /**
     * Looks the badge up inside the current toolbar only; does nothing before a toolbar is set or
     * when the id is not in it.
     */
    public void getViewAndUpdateCount(int itemId, int count) {
        if (toolbar != null) {
            final TextView itemCountView = toolbar.findViewById(itemId);
            if (itemCountView != null) {
                ToolbarHelper.updateViewCount(itemCountView, count);
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        // Returning false leaves the back press unconsumed; the only side effect is recording
        // backward navigation in the helper.
        updateBackwardNavigation();
        return false;
    }

    protected void hideKeyboard(View view) {
        if (getActivity() != null) {
            // Uses the given view's window token; does nothing without an activity, an input
            // method manager or a view.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void initYoutubePlayer(YouTubePlayerView youTubePlayerView, String videoUrl, String videoId, String videoTitle, String thumbnailUrl, int position, Boolean isFullScreen, PlayerListener playerListener) {
        // Passes this fragment to the player as its host.
        youTubePlayerView.initPlayer(videoUrl, videoId, videoTitle, thumbnailUrl, position, isFullScreen, playerListener, this);
    }

    /**
     * Overridable factory. The anonymous helper forwards getPageDetails to this fragment, so the
     * subclass's page details reach the data-governance layer.
     */
    protected BaseDGHelper initializeDG(Bundle bundle) {
        return new BaseDGHelper(bundle, getActivity(), getArguments()) {
            @Override
            public PageDetails getPageDetails() {
                return FlipkartBaseFragment.this.getPageDetails();
            }
        };
    }

    public void initializeToolbar(Toolbar toolbar, ToolbarState toolbarState) {
        initializeToolbar(toolbar, toolbarState, null);
    }

    public boolean isActivityAndFragmentAlive() {

        // Delegates to the overload with the current activity.
        return isActivityAndFragmentAlive(getActivity());
    }

    public boolean isActivityAndFragmentAlive(Activity activity) {
        return NavigationUtils.isActivityAndFragmentAlive(this, activity);
    }

    protected boolean isActivityInstanceofHFHA() {
        return (getActivity() instanceof HomeFragmentHolderActivity);
    }

    protected boolean isActivityInstanceofHFHA(Activity activity) {
        return activity instanceof HomeFragmentHolderActivity;
    }

    protected boolean isFromBackState() {
        return fromBackState;
    }

    protected void performFirebaseTracking(Activity activity) {
        PageDescriptor pageDescriptor = getPageDescriptor();
        // Runs only with a descriptor and a live fragment. The screen name is
        // "category:screenName", for example category "home" and screenName "main" give
        // "home:main". That same name is also sent to New Relic as a custom event, but only when
        // the config manager exists and enables it.
        if (pageDescriptor != null && isActivityAndFragmentAlive(activity)) {
            // Firebase tracking
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            firebaseAnalytics.setCurrentScreen(activity, pageDescriptor.category + ":" + pageDescriptor.screenName, null);
            if (FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isNewRelicEnabled()) {
                Map<String, Object> eventAttributes = null;
                NewRelic.recordCustomEvent("screen_view", pageDescriptor.category + ":" + pageDescriptor.screenName, eventAttributes);
            }
        }
    }

    public boolean isInFlipkartMarketplace() {
        String marketplace = getMarketplace();
        // Since getMarketplace already replaces an empty value, this is true exactly when the
        // marketplace is the default name.
        if (TextUtils.isEmpty(marketplace) || "FLIPKART".equals(marketplace)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isPageViewTracked() {
        return isBackCall;
    }

    //Locks the drawer when this fragment should not enable the navigation view, unlocks it otherwise
    public void lockOrUnlockDrawer() {
        // The drawer is locked when shouldEnableNavigationView returns false; the base version
        // returns true, so it stays unlocked.
        if (getActivity() instanceof MainActivityCallbacks) {
            ((MainActivityCallbacks) getActivity()).lockOrUnlockDrawer(!shouldEnableNavigationView());
        }
    }

    public void notifyAppForLanguageChange(String language, boolean showDDMAlert, ConfigReadCallback configReadCallback) {
        FragmentActivity activity = getActivity();
        // Only a LocaleHost activity can apply the change. Otherwise the call is just logged to
        // the crash logger and configReadCallback is never handed on.
        if (activity instanceof LocaleHost) {
            ((LocaleHost) activity).getLocaleDelegate().notifyAppForLanguageChange(activity, language, showDDMAlert, configReadCallback);
        } else {
            CrashLogger.logMessage("LocaleHelperActivityDelegateImpl is not implemented in current activity");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: if onCreateView ran and built a helper, that helper is kept. If the fragment
        // never created a view, or the helper is still missing, one is built here from the saved
        // state.
        boolean contextManagerInitializationRequired = !mOnCreateViewCalled || mDGHelper == null;
        if (contextManagerInitializationRequired) {
            mDGHelper = initializeDG(savedInstanceState);
        }

        // Marking the helper loaded before sending the page view means every path through here
        // sends exactly one page view with a non-null helper.
        mDGHelper.setAlreadyLoaded(true);
        sendPageViewEvent();
    }

    @Override
    public void onAttach(Context context) {
        // The AndroidX Fragment calls onAttach(Activity) from super.onAttach(Context), so the
        // interface checks and Firebase tracking below run before SplitCompat and receiver
        // registration.
        super.onAttach(context);
        // Makes code and resources from dynamically delivered split modules available through this
        // context.
        SplitCompat.install(context);

        cartUpdateReceiver = new CartUpdateReceiver();
        // Listens on the activity for "cart_updation" broadcasts, which feed the cart and basket
        // badges.
        getActivity().registerReceiver(cartUpdateReceiver, new IntentFilter("cart_updation"));

        inAppNotificationUpdateReceiver = new InAppNotificationReceiver();
        getActivity().registerReceiver(inAppNotificationUpdateReceiver,
                new IntentFilter("inapp_count_updated"));

        // A listening parent fragment takes priority; the context is used only when this fragment
        // has no parent fragment.
        Fragment fragment = getParentFragment();
        if (fragment instanceof ChildFragmentListener) {
            parentChildInteractionInterface = (ChildFragmentListener) fragment;
        } else if (fragment == null && context instanceof ChildFragmentListener) {
            parentChildInteractionInterface = (ChildFragmentListener) context;
        }
    }

    /**
     * The base class ignores counts reported by its children.
     */
    @Override
    public void onChildFragmentCountChanged(Fragment childFragment, int childFragmentCount) {
        // Do nothing
    }

    @Override
    public void onChildFragmentViewCreated(Fragment childFragment) {
        // A child's view change is answered by reporting this fragment's child count to its own
        // parent.
        updateChildFragmentCountToParent();
    }

    @Override
    public void onChildFragmentViewDestroyed(Fragment childFragment) {
        updateChildFragmentCountToParent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serializer = JsonUtils2.getSerializer(getContext());
        // The null check keeps one controller for the fragment's lifetime even if onCreate runs
        // again on the same instance.
        if (getActivity() != null && reduxController == null) {
            reduxController = new ReduxController<>(AppViewModel.class, this::onStateUpdate, getActivity(), this, true);
        }
        // A new creation is never treated as a back-stack return until its view is destroyed.
        fromBackState = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        /* Create the DG helper if it does not exist yet,
         *  otherwise reinitialise its ContextManager.
         */
        mOnCreateViewCalled = true;
        if (mDGHelper == null) {
            mDGHelper = initializeDG(savedInstanceState);
        } else {
            // On view recreation, for example after a back-stack return, the existing helper gets
            // a new context manager built from the current saved state and arguments.
            mDGHelper.initializeContextManager(savedInstanceState, activity, getArguments());
        }
        String tag = this.getClass().getSimpleName();
        // Crash breadcrumb named after the concrete subclass.
        CrashLogger.pushAndUpdate("onCreateView: " + tag);
        if (activity != null)
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Each created view gets its own analytics data object.
        analyticData = new AnalyticData();
        // Registers with a guided-navigation host activity before the view is built.
        registerGNFragment();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        String tag = this.getClass().getSimpleName();
        // Breadcrumb is pushed before super.onDestroy so it is logged even if teardown fails.
        CrashLogger.pushAndUpdate("ondestroying: " + tag);
        super.onDestroy();
        Logger2.debug(TAG, "Ondestroy FlipkartBaseFragment");
    }

    @Override
    public void onDestroyView() {
        String tag = this.getClass().getSimpleName();
        CrashLogger.pushAndUpdate("ondestroying view " + tag);
        super.onDestroyView();
        // Page events are flushed each time the view goes away, not only when the fragment is
        // destroyed.
        if (mDGHelper != null)
            mDGHelper.sendPageEvents();
        fromBackState = true;
        // The parent is told after fromBackState is set, so its updated child count reflects this
        // teardown.
        notifyOnViewDestroyedToParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Receivers registered in onAttach(Context) are removed here, and references to
        // activity-owned objects are dropped.
        if (cartUpdateReceiver != null) {
            getActivity().unregisterReceiver(cartUpdateReceiver);
        }

        if (inAppNotificationUpdateReceiver != null) {
            getActivity().unregisterReceiver(inAppNotificationUpdateReceiver);
        }

        googleAPIInteractor = null;
        parentChildInteractionInterface = null;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.debug(" onSaveInstanceState FlipkartBaseFragment");
        // Saves the helper's state into outState; the next onCreateView or onActivityCreated
        // receives it.
        if (mDGHelper != null)
            mDGHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The drawer state is applied, and the parent told, only once the view exists.
        lockOrUnlockDrawer();
        notifyOnViewCreatedToParentFragment();
    }

    /**
     * Empty hook; subclasses override it to react when removed from the stack.
     */
    public void onFragmentPopped() {
    }

    /**
     * Empty hook; subclasses override it to react when added to the stack.
     */
    public void onFragmentPushed() {
    }

    //Whether the navigation drawer stays unlocked for this fragment
    protected boolean shouldEnableNavigationView() {
        return true;
    }

    @Override
    public void onScreenResult(ScreenResult result) {

    }

    protected void popFragmentStack() {
        // Does nothing unless the host is a HomeFragmentHolderActivity.
        if (isActivityInstanceofHFHA()) {
            ((HomeFragmentHolderActivity) getActivity()).popFragmentStack();
        }
    }

    @Override
    protected int getRootLayoutId() {
        return 0;
    }

    @Override
    public String getScreenName() {
        // Returning null keeps isScreenWhiteListed false and is passed on to the voice and image
        // search checks in initializeToolbar.
        return null;
    }

    /**
     * Passed to FkToolBarBuilder in initializeToolbar.
     */
    protected boolean isClosable() {
        return false;
    }

    @Override
    public void registerGNFragment() {
        // Only a GuidedNavigationHost activity is told about this fragment; others are ignored.
        Activity activity = getActivity();
        if (activity instanceof GuidedNavigationHost) {
            ((GuidedNavigationHost) activity).setGNFragment(this);
        }
    }

    public abstract boolean handleOnClick();

    @Override
    public View getGNContainer() {
        return null;
    }

    public void resetSystemBar() {
        // Requires an attached activity, since getActivity is used without a check.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
    }

    public void sendLocationActiveStatus(boolean isLocationEnabled) {
        Logger2.debug(TAG, "sendLocationActiveStatus : User agreed to make required location settings changes"
                + " - locationStatus : " + isLocationEnabled);
    }

    /**
     * Sends nothing unless both the helper and the activity are present.
     */
    protected void sendPageViewEvent() {
        Activity activity = getActivity();
        if (mDGHelper != null && activity != null) {
            mDGHelper.sendPageViewEvent(activity);
        }
    }

    public void scrollToTop() {
    }

    /**
     * Writes into the arguments bundle, so getMarketplace reads the new value; does nothing when
     * the fragment has no arguments.
     */
    public void setMarketplace(String marketplace) {
        if (getArguments() != null) {
            getArguments().putString("marketplace", marketplace);
        }
    }

    @Override
    public void setPageViewTracked(boolean isBackCall) {
        this.isBackCall = isBackCall;
    }

    @Override
    public void showPermissionDialog(PermissionRequestBuilder resolverBuilder) {

    }

    protected void setToolbarOnError(ToolbarState toolbarState, boolean isUnderLinedTitle) {
        // Builds a fresh toolbar builder for the error state, only in a HomeFragmentHolderActivity
        // and only once a toolbar is set.
        if (isActivityInstanceofHFHA() && toolbar != null) {
            toolBarBuilder = new FkToolBarBuilder(getActivity(), getToolbarInterface(), isUnderLinedTitle, getMarketplace());
            toolBarBuilder.setToolbarState(toolbarState);
            toolBarBuilder.setToolbar(toolbar);
            toolBarBuilder.build(this);
        }
    }

    protected void showError(View view, int errorCode, View.OnClickListener retryListener, boolean isLogin, ToolbarState state, boolean isUnderLinedTitle) {
        // Example: errorCode 900 or -1 uses the error_try_again string, while any other code, such
        // as 500, uses fk_error_message.
        showError(view, errorCode, retryListener, isLogin, state, isUnderLinedTitle, errorCode != 900 && errorCode != -1 ? getContext().getString(R.string.fk_error_message) : getContext().getString(R.string.error_try_again));

    }

    protected void showError(View view, int errorCode, View.OnClickListener retryListener, boolean isLogin, ToolbarState state, boolean isUnderLinedTitle, String retryMessage) {
        // An existing error container in the view is made visible and reused. Otherwise one is
        // inflated, but only in a HomeFragmentHolderActivity; when neither applies, nothing is
        // shown.
        if (view != null) {
            boolean isNewView = false;
            View errorContainerLayout = view.findViewById(R.id.error_container_layout);
            if (errorContainerLayout == null) {
                isNewView = true;
                if (isActivityInstanceofHFHA()) {
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    errorContainerLayout = inflater.inflate(R.layout.full_screen_error_with_footer, null);
                }
            } else {
                errorContainerLayout.setVisibility(View.VISIBLE);
            }

            if (errorContainerLayout != null) {
                ImageView errorImageView = (ImageView) errorContainerLayout.findViewById(R.id.error_screen_image);

                TextView errorTitle = (CustomRobotoRegularTextView) errorContainerLayout.findViewById(R.id.error_screen_title);
                TextView errorMessageText = (CustomRobotoRegularTextView) errorContainerLayout.findViewById(R.id.error_screen_message);
                TextView errorRetryButton = (CustomRobotoMediumTextView) errorContainerLayout.findViewById(R.id.error_retry_button);
                errorRetryButton.setOnClickListener(retryListener);
                // The retry button's background must be a GradientDrawable. It is tinted with the
                // toolbar colour unless the white header is enabled and the marketplace matches
                // the default name, ignoring case.
                GradientDrawable bgShape = (GradientDrawable) errorRetryButton.getBackground();
                if (!FlipkartApplication.getConfigManager().getWhiteHeaderEnabled() || !"FLIPKART".equalsIgnoreCase(getMarketplace()))
                    bgShape.setColor(getToolbarColor());
                // The same two codes that chose the retry message also pick the no-connection
                // image and title.
                if (errorCode == 900 || errorCode == -1) {
                    errorImageView.setImageResource(R.drawable.ic_no_connection);
                    errorTitle.setText(getContext().getString(R.string.no_connection));
                } else {
                    errorImageView.setImageResource(R.drawable.ic_new_error);
                    errorTitle.setText(getContext().getString(R.string.fk_error_title));
                }
                errorMessageText.setText(retryMessage);

                // Login screens turn the image, title and message white.
                if (isLogin) {
                    errorImageView.setColorFilter(DrawableHelper.getColor(getContext(), R.color.white));
                    errorTitle.setTextColor(DrawableHelper.getColor(getContext(), R.color.white));
                    errorMessageText.setTextColor(DrawableHelper.getColor(getContext(), R.color.white));
                }
                // Only a newly inflated container is added. Any open dialog is dismissed first,
                // and the given view is cast to ViewGroup, so it must be one.
                if (isNewView) {
                    getDialogManager().dismissDialog();
                    ((ViewGroup) view).addView(errorContainerLayout);
                }
            }

        }
    }

    protected void showError(View view, int errorCode, View.OnClickListener retryListener, boolean isLogin, ToolbarState state) {
        // Defaults to a title without underline.
        showError(view, errorCode, retryListener, isLogin, state, false);
    }

    protected void showKeyboard() {
        // The toggle is posted to the current thread's handler so it runs after the work in
        // progress; any exception inside it is only logged.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imgr != null)
                        imgr.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } catch (Exception e) {
                    Logger2.printStackTrace(e);
                }
            }
        };
        handler.post(runnable);
    }

    //Attaches the toolbar to the given app bar layout, if any.
    public void initializeToolbar(Toolbar toolbar, ToolbarState toolbarState, AppBarLayout appBarLayout) {
        // Delegates with a non-underlined title.
        initializeToolbar(toolbar, toolbarState, appBarLayout, false);
        boolean isActivityInstanceofHFHA = getActivity() instanceof HomeFragmentHolderActivity;
    }

    protected void updateBackwardNavigation() {
        // Records backward navigation only when the helper exists.
        if (mDGHelper != null) {
            mDGHelper.updateBackwardNavigationFlow();
        }
    }

    protected void updateBasketCount(int count) {
        // Each badge update targets its own view id in the current toolbar.
        ToolbarHelper.getViewAndUpdateCount(toolbar, R.id.basket_item_count, count);
    }

    protected void updateCartCount(int count) {
        ToolbarHelper.getViewAndUpdateCount(toolbar, R.id.cart_item_count, count);
    }

    /**
     * Empty hook for subclasses that show wish-list state.
     */
    protected void updateWishList(ArrayList<String> mLastClickedWishVal) {
        //method needs to be overriden wherever required
    }

    protected void updateNotificationCount(int count) {
        ToolbarHelper.getViewAndUpdateCount(toolbar, R.id.inapp_count, count);
    }

    /**
     * Implemented by the host activity; it is picked up in onAttach(Activity).
     */
    public interface GoogleApiInteractor {
        void checkLocationEnabledSettings();

        void startSmartLock(boolean fromRevokeTnc);

    }

    /**
     * Dynamic Receiver to update cart count
     */
    public class CartUpdateReceiver extends BroadcastReceiver {

        /**
         * Bundle.getInt returns 0 for missing keys, so an extra without "cartItemCount" or
         * "groceryItemCount" sets that badge to 0. An intent without extras changes nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                updateCartCount(bundle.getInt("cartItemCount"));
                updateBasketCount(bundle.getInt("groceryItemCount"));
            }
        }

    }

    /**
     * Receives the unread in-app notification count as a string extra named "count".
     */
    public class InAppNotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String notificationCount = intent.getStringExtra("count");

            // A missing or empty count is ignored and the badge is left unchanged.
            if (TextUtils.isEmpty(notificationCount)) {
                return;
            }

            try {
                // Example: " 5 " trims to 5, which updates the badge and is saved as the unread
                // count. A non-numeric value such as "abc" is only logged, and neither is changed.
                int count = Integer.parseInt(notificationCount.trim());
                updateNotificationCount(count);
                AppPreferences.instance().edit().saveInAppUnreadCount(count).apply();
            } catch (NumberFormatException e) {
                Logger2.printStackTrace(e);
            }
        }

    }

    /**
     * Descriptor for a screen. Firebase and New Relic use category and screenName, and equals
     * compares descriptors by the rules below.
     */
    public static class PageDescriptor {

        public String pageType;
        public String screenName;
        public String category;
        public String pageId;
        public String subtype;

        public PageDescriptor(String pageType, String pageId, String category, String screenName, String subtype) {
            this.pageType = pageType;
            this.pageId = pageId;
            this.category = category;
            this.screenName = screenName;
            this.subtype = subtype;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || PageDescriptor.class != o.getClass()) return false;

            PageDescriptor that = (PageDescriptor) o;

            // Checks run in order: pageType and pageId both equal, then screenName, then subtype,
            // then category. Example: two descriptors with different page ids and screen names but
            // the same category "home" compare equal.
            if (pageType != null && pageId != null && pageType.equals(that.pageType) && pageId.equals(that.pageId)) {
                return true;
            } else if (screenName != null && screenName.equals(that.screenName)) {
                return true;
            } else if (subtype != null && subtype.equals(that.subtype)) {
                return true;
            } else return category != null && category.equals(that.category);

        }

        @Override
        public int hashCode() {
            // Combines all five fields with the usual 31 multiplier, counting a null field as 0.
            int result = pageType != null ? pageType.hashCode() : 0;
            result = 31 * result + (pageId != null ? pageId.hashCode() : 0);
            result = 31 * result + (category != null ? category.hashCode() : 0);
            result = 31 * result + (screenName != null ? screenName.hashCode() : 0);
            result = 31 * result + (subtype != null ? subtype.hashCode() : 0);
            return result;
        }
    }

    /**
     * Page name and id returned by getPageDetails, which the helper built in initializeDG reads
     * through its override.
     */
    public static class PageDetails {
        public String pageName;
        public String pageId;

        public PageDetails(String pageName, String pageId) {
            this.pageId = pageId;
            this.pageName = pageName;
        }
    }

    /**
     * The toolbar field is stored even when the activity lacks the callbacks, but the builder is
     * only built when it has them. The title is cleared before the activity initialises the
     * toolbar. The theme is applied only with the white header enabled; voice search depends on
     * the screen name and image search on the marketplace.
     */
    public void initializeToolbar(Toolbar toolbar, ToolbarState toolbarState, AppBarLayout appBarLayout, boolean isUnderLinedTitle) {
        this.toolbar = toolbar;
        MainActivityCallbacks toolbarInterface = getToolbarInterface();
        if (toolbarInterface != null) {
            toolbar.setTitle(null);
            toolbarInterface.initToolbar(toolbar);
            toolBarBuilder = new FkToolBarBuilder(getActivity(), getToolbarInterface(), isClosable(), getMarketplace());
            toolBarBuilder.setToolbarState(toolbarState, isUnderLinedTitle);
            toolBarBuilder.setToolbarColor(getToolbarColor());
            if (FlipkartApplication.getConfigManager().getWhiteHeaderEnabled()) {
                toolBarBuilder.setTheme(getToolbarTheme());
            }
            toolBarBuilder.setToolbar(toolbar);
            toolBarBuilder.setAppBar(appBarLayout);
            String screenName = getScreenName();
            String marketplace = getMarketplace();
            if (VoiceSearchHelper.INSTANCE.isEnabled(screenName)) {
                toolBarBuilder.setSearchByVoiceIcon(screenName);
            }
            if (ImageSearchHelper.INSTANCE.isEnabled(marketplace)) {
                toolBarBuilder.setImageSearchIcon(screenName);
            }
            toolBarBuilder.build(this, isUnderLinedTitle);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof NavigationStateHolder)) {
            throw new ClassCastException(activity.getClass().getName() + " must implement "
                    + NavigationStateHolder.class.getName());
        }
        try {
            dialogManager = ((DialogManagerProvider) activity).getDialogManager();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity " + activity
                    + " must implement " + DialogManagerProvider.class + " interface");
        }
        if (activity instanceof GoogleApiInteractor) {
            googleAPIInteractor = (GoogleApiInteractor) activity;
        }
        performFirebaseTracking(activity);
    }

}
