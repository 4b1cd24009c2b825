/*
 * Hosts a React Native page that shows multi-widget content and passes app-side changes to it as
 * React events. Static createBundleArgs and addPageParams write the fragment arguments, and the
 * getters read them back. onCreateView builds the wishlist observer, the checkout callback, the
 * checkout state emitter and the load trackers. onResume registers the cart receiver and the
 * wishlist observer, and onPause removes them; both emit only while the React application is
 * running. Page instance data is carried through recreation as a JSON string that onVMReady turns
 * back into a map. Navigation state is fetched lazily from the host activity, and updatePageSize
 * resizes the root view, then expands a hosting bottom sheet or shows a hosting dialog.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget;

import app.page.PageCallback;
import app.page.PageUtils;
import app.model.page2.BaseModel;
import app.react.CartUpdateListener;
import app.react.ReactEventEmitter;
import app.react.WishListListener;
import bridge.BridgeCallbacks;
import platform.PlatformBridge.CrossPlatformListener;
import journey.JourneyPageTag;
import cyvalor.CyvaLorItem;
import app.crash.CrashLogger;
import app.crash.ProgressEventLogger;
import app.log.Logger2;
import app.serialization.provider.JsonUtils2;
import app.serialization.map.JsonConverter;
import app.perf.PerfTrackers;
import app.viewmodel.StateListener;
import app.wishlist.WishlistHelper;
import app.cart.model.NavigationData;
import checkout.ReactCheckoutCallback;
import widgetcallback.WidgetActionCallback;
import vellatro.VellatroHelper;
import vellatro.VellatroHost;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.crossplatform.CrossPlatformVM;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.EntryChannel;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.PageContextHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.utils.PageLoadSequenceEventUtil;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.datahandler.UserStateMetaUtils;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ErrorDialogCallbacks;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetActionListener;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.dialog.Appearable;
import com.flipkart.shopsy.newmultiwidget.ui.WidgetDispatchTask;
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.NewReactUtils;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.animation.AnimationListener;
import com.flipkart.shopsy.utils.animation.ViewAnimations.ResizeAnimation;
import com.flipkart.shopsy.gson.ReactJsonWriter;
import com.flipkart.shopsy.voice.vellatro.tts.TtsEvent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A React page that hosts multi-widget content. It forwards cart, wishlist, checkout and Vellatro
 * TTS changes to React as events, tracks page-load timing, and keeps navigation context in step
 * with the host activity. It also resizes itself for a hosting bottom sheet or dialog.
 */
public abstract class GaldeDorFragment extends CrossPlatformReactFragment implements PageCallback,
        ReactEventEmitter,
        MultiWidgetCallback,
        BridgeCallbacks,
        CrossPlatformListener,
        MultiWidgetActionListener,
        NavigationStateHolder {

    /**
     * Set by updatePageInstanceData with its data nested under a "pageInstanceData" key. It is
     * written to saved state as JSON in onSaveInstanceState and rebuilt in onVMReady after
     * recreation.
     */
    protected ReadableMap pageInstanceData;

    /**
     * Taken in onAttach from the parent fragment, or else from the context, and cleared in
     * onDetach. dispatch reads it when its background task finishes; if it is null by then, the
     * action goes straight to ActionRouter.
     */
    protected BottomSheetDismissListener callback;

    // if react module is being launched within a bottom sheet, then this variable is the callback to communicate any state change directly with the bottom sheet
    private StateListener bottomSheetStateChangeListener;

    // set when the parent fragment is a dialog that should be told to appear once the page is sized
    private Appearable dialogAppearanceCallback;

    /**
     * Manager to manage contextManager information
     */
    protected ContextManager contextManager;

    /**
     * Created in onCreateView, registered in onResume, unregistered in onPause and nulled in
     * onDestroyView, so it only observes between resume and pause.
     */
    private WishListObserver wishListObserver = null;

    /**
     * Always a ReactCheckoutCallback while the view exists; it is nulled in onDestroyView. The
     * instanceof checks in the callers therefore turn into no-ops once the view is gone.
     */
    private WidgetActionCallback checkoutCallback = null;

    /**
     * Receives the checkout slice of the app state on every store change delivered to
     * onStateChanged.
     */
    private CheckoutStateEmitter reactCheckoutStateHandler = null;

    /**
     * A fresh receiver is made on each onResume and dropped in onPause, so at most one instance is
     * registered at a time.
     */
    private CartUpdateReceiver reactCartUpdateReceiver;

    /**
     * Becomes true once the React application first reports running. A later onCreateView on the
     * same instance then skips starting new load trackers, so a recreated view does not measure a
     * second load.
     */
    private boolean hasTrackedReactLoad = false;

    /**
     * Started in onCreateView, stopped and reported in onApplicationRunning, and nulled in
     * onDestroyView.
     */
    private AppPerfTrackerConsolidated reactLoadTracker;

    /**
     * Started only for a non-empty page URL. It gets a REACT_NATIVE_LOAD_TIME checkpoint when
     * React runs, and onDestroyView logs a custom event if it is still not stopped.
     */
    protected AppPerfTrackerConsolidated loadTraceV4Tracker;

    /**
     * The object returned by the host activity's getNavigationState, cached by
     * initNavigationState. updateCurrentNavigationState and setClearSearchSessionId write to this
     * field directly, without the lazy lookup.
     */
    private GlobalContextInfo globalContextInfo = null;

    /**
     * Reused across animated updatePageSize calls so that a later call retargets the running
     * resize. It is cancelled by a non-animated resize and in onDestroyView.
     */
    private ResizeAnimation slideAnimation;

    /**
     * Page instance data read from the saved state before the VM is ready;
     * it is converted and applied in onVMReady.
     */
    private String tempPageInstanceData;

    /**
     * Returns null when there are no arguments, or when addPageParams did not find both hostName
     * and basePath as strings.
     */
    public String getHostName() {
        Bundle args = getArguments();
        return args != null ? args.getString("hostName") : null;
    }

    public String getBasePath() {
        Bundle args = getArguments();
        return args != null ? args.getString("basePath") : null;
    }

    /**
     * Copies page parameters into the argument bundle. With null params, only screenName and
     * pageUrl are written. requestContext and journeyPageTag are stored only when they have the
     * expected types.
     */
    protected static void addPageParams(Bundle bundle, Map<String, Object> params, String screenName, String pageUrl) {
        bundle.putString("screenName", screenName);
        bundle.putString("pageUrl", pageUrl);

        if (params != null) {
            Object requestContext = params.get("requestContext");
            if (requestContext instanceof BaseModel) {
                bundle.putSerializable("requestContext", (BaseModel) requestContext);
            }
            Object journeyPageTag = params.get("journeyPageTag");
            if (journeyPageTag instanceof JourneyPageTag) {
                bundle.putSerializable("journeyPageTag", (JourneyPageTag) journeyPageTag);
            }
            Object useSecureFetch = params.get("useSecureFetch");
            // Written whenever params is non-null, and only a real Boolean counts. For example, a
            // String "true" under useSecureFetch stores false.
            bundle.putBoolean("isSecureFetch", useSecureFetch instanceof Boolean ? (boolean) useSecureFetch : false);
            Object hostName = params.get("hostName");
            Object basePath = params.get("basePath");
            // The two keys are stored together or not at all. A String hostName with a missing
            // basePath leaves both out, so getHostName and getBasePath both return null.
            if (hostName instanceof String && basePath instanceof String) {
                bundle.putString("hostName", (String) hostName);
                bundle.putString("basePath", (String) basePath);
            }
        }
    }

    /**
     * Adds screenType from the navigation title to the base arguments. The navigation screenName
     * becomes both the screenName and the pageUrl arguments, so getScreenName and getScreenUri
     * return the same value.
     */
    protected static Bundle createBundleArgs(Context context, String screenName, String pageType,
                                             String searchResultInfo, NavigationData navigationData) {
        Bundle bundle = CrossPlatformReactFragment.createBundleArgs(context, screenName, pageType, searchResultInfo, navigationData);
        if (navigationData != null) {
            bundle.putString("screenType", navigationData.title);
            Map<String, Object> params = navigationData.extras;
            addPageParams(bundle, params, navigationData.screenName, navigationData.screenName);
        }
        return bundle;
    }

    /**
     * Adds screenType to the base arguments and passes the action URL as both screenName and
     * pageUrl. appEntryMethod is kept, as its toString, only when the action's param is an
     * EntryChannel value.
     */
    protected static Bundle createBundleArgs(Context context, String screenName, String pageType, String searchResultInfo, RenderableAction renderableAction) {

        Bundle bundle = CrossPlatformReactFragment.createBundleArgs(context, screenName, pageType, searchResultInfo, renderableAction);
        if (renderableAction != null) {
            bundle.putString("screenType", renderableAction.screenType);
            Object entrySource = renderableAction.getParams().get("appEntryMethod");
            if (entrySource instanceof EntryChannel) {
                bundle.putString("appEntryMethod", entrySource.toString());
            }
            Map<String, Object> params = renderableAction.params;
            addPageParams(bundle, params, renderableAction.url, renderableAction.url);
        }
        return bundle;
    }

    /**
     * Read by the React load tracker, the progress event logger and the deep-link test in
     * trackPageLoadSeqEvent; it is null when the arguments lack the key.
     */
    private String getAppEntryMethod() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("appEntryMethod") : null;
    }

    /**
     * Prefers the child tagged "PinCodeDialogFragment" and falls back to "popup_fragment". It
     * returns null when neither child exists, and callers then do nothing.
     */
    private Fragment getCallingFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment dialog = fragmentManager.findFragmentByTag("PinCodeDialogFragment");
        return dialog == null ? fragmentManager.findFragmentByTag("popup_fragment") : dialog;
    }

    /**
     * Does nothing unless the fragment is added. The helper is a ViewModel scoped to this
     * fragment, so repeated calls share one instance.
     */
    private void handleGuidedNavigation(View container, List<CyvaLorItem> cyvaLorItems) {
        if (cyvaLorItems != null && isAdded()) {
            final int size = cyvaLorItems.size();
            ViewModelProvider lifecycleProvider = ViewModelProviders.of(this);
            GuidedNavigationHelper helper = lifecycleProvider.get(GuidedNavigationHelper.class);
            for (int i = 0; i < size; i++) {
                CyvaLorItem navItem = cyvaLorItems.get(i);
                if (navItem != null) {
                    // Every non-null item sets the same container tag before it is handed to the
                    // helper. After the loop, the tag holds the gnId of the last non-null item.
                    container.setTag(R.id.tag_id, navItem.gnId);
                    helper.handleGuidedNavigation(container, navItem);
                }
            }
        }
    }

    /**
     * Returns without work for an empty key, a map without that key, or a null guided-navigation
     * container.
     */
    protected void handlePageLevelCyvaLor(String pageKey, Map<String, List<CyvaLorItem>> cyvaLorMap) {
        if (!TextUtils.isEmpty(pageKey) && cyvaLorMap != null && cyvaLorMap.containsKey(pageKey)) {
            View gnContainer = getGNContainer();
            if (gnContainer != null) {
                handleGuidedNavigation(gnContainer, cyvaLorMap.get(pageKey));
            }
        }
    }

    /**
     * The four React component lifecycle hooks are left empty in this class.
     */
    @Override
    public void onComponentWillMount() {

    }

    @Override
    public void onComponentRender() {

    }

    @Override
    public void onComponentDidMount() {

    }

    @Override
    public void onComponentWillUnMount() {

    }

    /**
     * TTS updates are observed only when the controller is active and the host activity is a
     * VellatroHost. An event outside the three cases below still emits vellatroTtsUpdateEvent, with an
     * empty map.
     */
    private void observeVellatroController() {
        if (getContext() != null && VellatroHelper.isControllerActive(getContext())) {
            if (getActivity() instanceof VellatroHost) {
                VellatroHost vellatroHost = (VellatroHost) getActivity();
                // The listener maps each TTS event to a state string under TTS_STATE_EVENT_KEY.
                // The observation is set up again on every onViewCreated.
                VellatroHelper.observeVellatroTts(getContext(), vellatroHost, this, event -> {
                    WritableMap writableMap = new WritableNativeMap();
                    switch (event) {
                        case TTS_STARTED:
                            writableMap.putString("TTS_STATE_EVENT_KEY", "vellatroTtsStartedUpdateEvent");
                            break;
                        case TTS_COMPLETED:
                            writableMap.putString("TTS_STATE_EVENT_KEY", "vellatroTtsCompleteUpdateEvent");
                            break;
                        case TTS_FAILED:
                            writableMap.putString("TTS_STATE_EVENT_KEY", "vellatroTtsFailedUpdateEvent");
                            break;
                    }
                    // One event name covers all TTS states; React tells them apart by the value in
                    // the map.
                    emitEvent("vellatroTtsUpdateEvent", writableMap);
                });
            }
        }
    }

    /**
     * The pin code is always saved to preferences first. The widget row is updated only when the
     * bundle carries non-negative widgetId and screenId strings.
     */
    @Override
    public void pinCode(String pc, boolean saveOnServer, Bundle pinCodeRelatedInfo) {
        (AppPreferences.instance().edit()).saveUserPinCode(pc).
                apply();
        final Context context = getContext();
        if (context != null) {
            final ContentResolver resolver = context.getContentResolver();
            if (pinCodeRelatedInfo != null && resolver != null) {
                // A missing key defaults to "-1", which the check below skips. A non-numeric
                // string makes Long.parseLong throw NumberFormatException, and this method does
                // not catch it.
                long widgetId = Long.parseLong(pinCodeRelatedInfo.getString("widgetId", "-1"));
                long screenId = Long.parseLong(pinCodeRelatedInfo.getString("screenId", "-1"));
                if (widgetId >= 0 && screenId >= 0) {
                    MultiWidgetProviderUtils.updatePinCodeValue(resolver, widgetId, screenId, pc, saveOnServer);
                }
            }
        }
    }

    /**
     * Records the screen URI as a crash-log breadcrumb when it is known, then starts TTS
     * observation once the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String screenUri = getScreenUri();
        if (!TextUtils.isEmpty(screenUri)) {
            CrashLogger.pushAndUpdate("onViewCreated: " + screenUri);
        }
        observeVellatroController();
    }

    /**
     * proxy callbacks
     */
    @Override
    public void dispatch(final NavigationData screenInfo, final WidgetPageContext2 pageContext) {
        // Nothing is dispatched when the activity is gone or finishing. The task resolves the
        // widget action in the background and delivers it in onPostExecute.
        final Activity activity = getActivity();
        if (null == activity || activity.isFinishing())
            return;
        // The widget position is -1 when the page context has no widgetPageInfo.
        WidgetDispatchTask task = new WidgetDispatchTask(activity, pageContext.pageType,
                pageContext.widgetPageInfo != null ? pageContext.widgetPageInfo.getWidgetPosition() : -1,
                pageContext.contextManager, pageContext.widgetInfo, null, null) {
            @Override
            protected void onPostExecute(RenderableAction resultRenderableAction) {
                super.onPostExecute(resultRenderableAction);
                // The listener is read when the task completes, not when it was started. If the
                // fragment detached in between, onDetach has nulled it, and the action is routed
                // against the captured activity with the HomePage page type.
                BottomSheetDismissListener callback = GaldeDorFragment.this.callback;
                if (callback != null) {
                    callback.dispatch(screenInfo, new ModuleAction(resultRenderableAction, pageType, widgetPosition));
                } else {
                    ActionRouter.performAction(resultRenderableAction, activity, PageTypeUtils.HomePage, null);
                }
            }
        };
        task.execute(screenInfo);
    }

    @Override
    public abstract void changeURI(String url, NavigationData title);

    /**
     * common proxy calls for emit
     */
    @Override
    public void emitAction(ModuleAction moduleAction) {
        // Serializes the action with the Gson screen-action adapter into a React map and emits it
        // as "handleMultiWidgetAction" under the key "action". With no context, or on an
        // IOException while writing, nothing is emitted.
        try {
            ReactJsonWriter writer = new ReactJsonWriter();
            Context context = getContext();
            if (context == null)
                return;
            JsonUtils2.getSerializer(context).getGson().getAdapter(ScreenActionTypeAdapter.screenActionTypeToken).write(writer, moduleAction.getAction());
            WritableNativeMap eventParams = new WritableNativeMap();
            eventParams.putMap("action", writer.get());
            emitEvent("handleMultiWidgetAction", eventParams);
        } catch (IOException e) {
            // ignore
        }
    }

    @Override
    public void emitEvent(String eventName, WritableMap params) {
        // Response events are traced. Until the page has loaded once, a load-sequence event such
        // as "emit_response_handleV4Response" is logged; the progress logger counts every such
        // response. Every event, traced or not, is then passed to the superclass.
        if (eventName.equals("handleWidgetResponse") || eventName.equals("handleV4Response")) {
            if (!isPageLoadedAtLeastOnce()) {
                trackPageLoadSeqEvent("emit_response_" + eventName);
            }
            ProgressEventLogger.INSTANCE.addEmitResponseProgress();
        }

        super.emitEvent(eventName, params);
    }

    @Override
    public abstract void reloadPage();

    @Override
    public void showCounter(int nCnt) {
        //no-op
    }

    /**
     * checkForCards is ignored; every refresh is a full reloadPage.
     */
    @Override
    public void refreshPage(boolean checkForCards) {
        reloadPage();
    }

    /**
     * A static nested class, so it holds no implicit reference to the fragment; it talks back only
     * through the listener given in onCreateView. With the null handler passed there, Android
     * delivers onChange off the main thread.
     */
    private static class WishListObserver extends ContentObserver {

        private final WishListListener wishListListener;
        private Context context;

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on
         */
        WishListObserver(Context context, Handler handler, final WishListListener wishListListener) {
            super(handler);
            this.wishListListener = wishListListener;
            this.context = context;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            dispatchWishListUpdate();
        }

        /**
         * Reads all wishlisted product ids on a background pool. It emits only if React is running
         * at that moment; otherwise the change is dropped and not queued.
         */
        private void dispatchWishListUpdate() {
            AsyncRunner.runAsyncParallel(new Runnable() {
                @Override
                public void run() {

                    if (wishListListener.isReactRunning()) {
                        List<String> wishListPids = WishlistHelper.getAllPids(context);
                        WritableNativeMap event = new WritableNativeMap();
                        event.putArray("wishlistContent", Arguments.fromList(wishListPids));
                        wishListListener.onWishListChange(event);
                    }
                }
            });
        }
    }

    /**
     * Relies on onCreateView having built wishListObserver, which the fragment lifecycle
     * guarantees before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        reactCartUpdateReceiver = new CartUpdateReceiver(new CartUpdateListener() {
            @Override
            public boolean isReactRunning() {
                return GaldeDorFragment.this.isApplicationRunning();
            }

            @Override
            public void onCartUpdate(WritableNativeMap map) {
                emitEvent("cartChanged", map);
            }
        });
        Activity activity = getActivity();
        if (activity != null) {
            // Cart changes arrive as "cart_updation" broadcasts on the activity. The wishlist
            // observer is registered with notifyForDescendants set, so changes under any child URI
            // of the wishlist table also trigger it.
            activity.registerReceiver(reactCartUpdateReceiver, new IntentFilter("cart_updation"));
            activity.getContentResolver().registerContentObserver(MultiWidgetContract.WishlistTable.getContentUri(), true, wishListObserver);
        }
    }

    /**
     * The receiver is nulled after it is unregistered, so a pause without a matching registration
     * does not unregister it a second time.
     */
    @Override
    public void onPause() {
        super.onPause();
        Activity activity = getActivity();
        if (reactCartUpdateReceiver != null) {
            if (activity != null) {
                getActivity().unregisterReceiver(reactCartUpdateReceiver);
            }
            reactCartUpdateReceiver = null;
        }
        if (activity != null) {
            activity.getContentResolver().unregisterContentObserver(wishListObserver);
        }
    }

    /**
     * Reports the React load trace once and marks it as tracked. The v4 load trace only gets a
     * checkpoint here and is stopped elsewhere.
     */
    @Override
    public void onApplicationRunning() {
        super.onApplicationRunning();

        if (reactLoadTracker != null) {
            reactLoadTracker.stopTraceAndTrackEvent(getActivity());
            hasTrackedReactLoad = true;
        }

        if (loadTraceV4Tracker != null) {
            loadTraceV4Tracker.addCheckpoint("REACT_NATIVE_LOAD_TIME");
        }
        ProgressEventLogger.INSTANCE.addAppRunningProgress();
    }


    /**
     * The placeholder toolbar is skipped for screen types the config marks as collapsed-toolbar
     * screens. A missing screenType always gets the placeholder.
     */
    protected void addDummyToolBar(ViewGroup container, String progressMsg) {
        Bundle bundle = getArguments();
        String screenType = null;
        if (bundle != null) {
            screenType = bundle.getString("screenType", null);
        }

        if (TextUtils.isEmpty(screenType) || !FlipkartApplication.getConfigManager().isCollapsedToolBarScreen(screenType)) {
            super.addDummyToolBar(container, progressMsg, null);
        }
    }

    /**
     * Starts the progress event logger for this screen URI and entry method, alongside the
     * superclass progress bar.
     */
    @Override
    protected void addProgressBar(ViewGroup container, String progressMsg) {
        super.addProgressBar(container, progressMsg);
        NewReactUtils.Companion.startProgressEventLogger(getScreenUri(), getAppEntryMethod());
    }

    /**
     * Dismisses the child dialog only when it implements ErrorDialogCallbacks and is resumed;
     * otherwise the call is silently ignored.
     */
    @Override
    public void sendParentSuccess() {
        Fragment fragment = getCallingFragment();
        if (fragment instanceof ErrorDialogCallbacks && fragment.isResumed()) {
            ((ErrorDialogCallbacks) fragment).dismissDialog();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        Fragment fragment = getCallingFragment();
        if (fragment instanceof ErrorDialogCallbacks && fragment.isResumed()) {
            ((ErrorDialogCallbacks) fragment).showErrorMessage(msg);
        }
    }

    /**
     * The dismiss listener comes from the parent fragment first, then from the context. When
     * neither provides it, a ClassCastException is thrown, so every host must supply one. The
     * state listener and the appearance callback are taken only from a parent fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BottomSheetDismissListener) {
            callback = (BottomSheetDismissListener) parentFragment;
        } else {
            if (context instanceof BottomSheetDismissListener) {
                callback = (BottomSheetDismissListener) context;
            } else {
                throw new ClassCastException(context.getClass().getName() + " must implement MultiWidgetBaseFragment.Callback");
            }
        }
        if (parentFragment instanceof StateListener) {
            bottomSheetStateChangeListener = (StateListener) parentFragment;
        }

        if (parentFragment instanceof Appearable) {
            dialogAppearanceCallback = (Appearable) parentFragment;
        }
    }

    /**
     * An existing contextManager is kept, so a view recreated on the same instance reuses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contextManager == null) {
            contextManager = new PageContextHolder(this);
        }
        wishListObserver = new WishListObserver(getContext(), null,
                new WishListListener() {
                    @Override
                    public boolean isReactRunning() {
                        return GaldeDorFragment.this.isApplicationRunning();
                    }

                    @Override
                    public void onWishListChange(WritableNativeMap map) {
                        emitEvent("wishlistChanged", map);
                    }
                });

        // Checkout state is restored from savedInstanceState, which is null on first creation.
        this.checkoutCallback = new ReactCheckoutCallback(getContext(), this);
        ((ReactCheckoutCallback) this.checkoutCallback).restoreState(savedInstanceState);
        reactCheckoutStateHandler = new CheckoutStateEmitter();

        // A saved string is read only when no live page data exists, that is, after recreation;
        // turning it back into a map waits for onVMReady.
        if (pageInstanceData == null && savedInstanceState != null) {
            tempPageInstanceData = savedInstanceState.getString("PAGE_INSTANCE_DATA_BUNDLE");
        }
        // Load trackers start only until the React load has been tracked once. The v4 page-load
        // trace needs a non-empty page URL, because the application's tracker manager keys it by
        // that URL.
        if (!hasTrackedReactLoad) {
            final String pageUrl = getScreenUri();
            FlipkartApplication application = (FlipkartApplication) getContext().getApplicationContext();
            PerfTrackers perfTrackers = new PerfTrackers();
            reactLoadTracker = perfTrackers.startAndGetPerfTrackerForReactPage(getContext(), getAppEntryMethod());
            if (!TextUtils.isEmpty(pageUrl)) {
                loadTraceV4Tracker = application.getLoadTraceV4TrackerManager().startV4LoadTraceTracker(pageUrl, application);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Checkout state is forwarded only when there is an app state, a context and a page UID; any
     * missing one skips the update.
     */
    @Override
    public void onStateChanged(AppState appState) {
        super.onStateChanged(appState);
        if (reactCheckoutStateHandler != null && appState != null) {
            Context context = getContext();
            String pageUID = getPageUID();
            if (pageUID != null && context != null) {
                reactCheckoutStateHandler.onStateUpdate(getStore(), appState.getCheckoutState(), context, this, pageUID);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page data is stored as a JSON string, or as null when there is none; onCreateView
        // and onVMReady read it back on recreation.
        outState.putString("PAGE_INSTANCE_DATA_BUNDLE", pageInstanceData != null ? JsonConverter.to(pageInstanceData) : null);
        if (this.checkoutCallback instanceof ReactCheckoutCallback) {
            ((ReactCheckoutCallback) checkoutCallback).onSavedInstanceState(outState);
        }
    }

    /**
     * Clearing the three parent references makes later postUpdateSize calls and completing
     * dispatch tasks stop talking to the old parent.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        bottomSheetStateChangeListener = null;
        dialogAppearanceCallback = null;
        callback = null;
    }

    /**
     * The resize animation is cancelled so it does not act on a destroyed view. If the v4 trace
     * never stopped, a PAGELOAD_TRACE_NOT_LOGGED event records the screen name and URI; the
     * tracker is then removed from the manager by page URL.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        wishListObserver = null;
        if (slideAnimation != null) {
            slideAnimation.cancel();
            slideAnimation = null;
        }
        checkoutCallback = null;
        reactLoadTracker = null;
        if (loadTraceV4Tracker != null && !loadTraceV4Tracker.getEventWrapper().isStopped()) {
            Map<String, String> attr = new HashMap<>();
            attr.put("screenName", getScreenName());
            attr.put("pageUri", getScreenUri());
            CrashLogger.logCustomEvents("PAGELOAD_TRACE_NOT_LOGGED", attr);
        }

        final String pageUrl = getScreenUri();
        if (!TextUtils.isEmpty(pageUrl)) {
            FlipkartApplication application = (FlipkartApplication) getActivity().getApplicationContext();
            application.getLoadTraceV4TrackerManager().removeLoadTraceTracker(pageUrl);
        }
        loadTraceV4Tracker = null;
    }

    /**
     * Reads the "V4PageLoadTrace" argument; the bundle builders in this class do not write it.
     */
    public String getLoadTraceScreenName() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("V4PageLoadTrace") : null;
    }

    /**
     * Turns the string saved before recreation back into a React map and clears it, so it is
     * applied only once.
     */
    @Override
    public void onVMReady(CrossPlatformVM vm) {
        super.onVMReady(vm);

        if (tempPageInstanceData != null) {
            pageInstanceData = JsonConverter.from(tempPageInstanceData);
            tempPageInstanceData = null;
        }
    }

    public String getScreenName() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("screenName") : null;
    }

    protected String getScreenUri() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("pageUrl") : null;
    }

    public WidgetActionCallback getCheckoutCallback() {
        return this.checkoutCallback;
    }

    /**
     * Tells React whether the page was reached through a back press, using the "backPressState"
     * event.
     */
    protected void emitBackPressState() {
        WritableNativeMap writableMap = new WritableNativeMap();
        writableMap.putBoolean("fromBackState", isFromBackState());
        emitEvent("backPressState", writableMap);
    }

    @Override
    public void updateSearchQueryIdInNavigationContext(String searchQueryId) {

    }

    /**
     * Sets the backward-navigation flag both on the cached context info and on the host activity's
     * navigation state.
     */
    @Override
    public void updateStackNavigationFlow(boolean isBackwardFlow) {
        globalContextInfo.setBackwardNavigation(isBackwardFlow);
        ((NavigationStateHolder) getActivity()).getNavigationState().setBackwardNavigation(isBackwardFlow);
    }

    /**
     * Goes through getNavigationState, so it also works before the cached info is initialised; it
     * returns null if the activity has no state.
     */
    public NavigationContext getNavigationContext() {
        GlobalContextInfo globalContextInfo = getNavigationState();
        return globalContextInfo != null ? globalContextInfo.getCurrentNavigationContext() : null;
    }

    /**
     * Emitting is allowed only while the React application is running.
     */
    @Override
    public boolean isReadyToEmit() {
        return isApplicationRunning();
    }

    /**
     * Copies newData into a fresh map nested under "pageInstanceData". For example, {a: 1} is
     * stored as {pageInstanceData: {a: 1}}. A null argument clears the stored data.
     */
    @Override
    public void updatePageInstanceData(ReadableMap newData) {
        if (newData != null) {
            WritableNativeMap pageInstanceDataMap = new WritableNativeMap();
            final WritableNativeMap written = new WritableNativeMap();
            written.merge(newData);
            pageInstanceDataMap.putMap("pageInstanceData", written);
            pageInstanceData = pageInstanceDataMap;
        } else {
            pageInstanceData = null;
        }
    }

    /**
     * The cached info is fetched from the activity on first use and reused after that.
     */
    @Override
    public GlobalContextInfo getNavigationState() {
        if (globalContextInfo == null) {
            initNavigationState();
        }
        return globalContextInfo;
    }

    /**
     * Must be called while attached to an activity that implements NavigationStateHolder, because
     * the cast and the call need one.
     */
    @Override
    public void initNavigationState() {
        globalContextInfo = ((NavigationStateHolder) getActivity()).getNavigationState();
    }

    /**
     * Returns null unless the stored requestContext is a BaseModel.
     */
    protected BaseModel getRequestContext() {
        Bundle bundle = getArguments();
        Serializable serializable = bundle != null ? bundle.getSerializable("requestContext") : null;
        return serializable instanceof BaseModel ? (BaseModel) serializable : null;
    }

    /**
     * Events are forwarded only once onCreateView has created the context manager.
     */
    @Override
    public void sendPermissionEvent(DGEvent event) {
        if (this.contextManager != null) {
            this.contextManager.ingestEvent(event);
        }
    }

    /**
     * Removing a widget is a no-op in this class.
     */
    @Override
    public void removeWidget(long widgetId, long screenId, boolean isLocal) {
    }

    /**
     * Lets the checkout callback react when the login dialog is dismissed.
     */
    @Override
    public void onDialogDismiss() {
        if (this.checkoutCallback instanceof ReactCheckoutCallback) {
            ((ReactCheckoutCallback) checkoutCallback).handleLoginDismissState();
        }
    }

    /**
     * Writes to the cached context info directly, so getNavigationState or initNavigationState
     * must have run first. Page name, page type and channel are always overwritten, even with
     * null. Impression info, finding method and user-state meta are replaced only when they are
     * non-empty.
     */
    @Override
    public void updateCurrentNavigationState(ImpressionInfo impressionInfoObj, String pageNameCode, String pageType, String channelId,
                                             String findingMethod, String searchSessionId, NavigationContext navigationContext) {
        Logger2.debug(this.getClass().getName() + " navcontext before upadting  : " + globalContextInfo.toString());
        if (impressionInfoObj != null && !TextUtils.isEmpty(impressionInfoObj.impressionId)) {
            globalContextInfo.setCurrentImpressionInfo(impressionInfoObj);
        }
        globalContextInfo.setCurrentPageName(pageNameCode);
        globalContextInfo.setCurrentPageType(pageType);
        globalContextInfo.setChannelId(channelId);

        if (!TextUtils.isEmpty(findingMethod)) {
            globalContextInfo.setFindingMethod(findingMethod);
        }

        Map<String, Object> userStateMeta = UserStateMetaUtils.INSTANCE.getUserStateMeta();
        if (!userStateMeta.isEmpty()) {
            globalContextInfo.setMeta(userStateMeta);
        }
        // While the clear flag is set, the search session id is forced to null whatever is passed.
        // Otherwise a non-empty id replaces it and an empty id leaves the old one. For example, a
        // flag of false with "" keeps the current id.
        if (!globalContextInfo.isClearSearchSessionId() && !TextUtils.isEmpty(searchSessionId)) {
            globalContextInfo.setSearchSessionId(searchSessionId);
        } else if (globalContextInfo.isClearSearchSessionId()) {
            globalContextInfo.setSearchSessionId(null);
        }
        // The navigation context is replaced last and unconditionally, even with null.
        globalContextInfo.setCurrentNavigationContext(navigationContext);
        Logger2.debug(this.getClass().getName() + " updateCurrentNavigationState : " + globalContextInfo.toString());
    }

    /**
     * Records the redirected URL as a page view for this fragment.
     */
    @Override
    public void updatePageUrlForRedirection(final String url) {
        PageUtils.trackPage(this, url);
    }

    /**
     * Setting the flag to true also clears the current id at once. updateCurrentNavigationState
     * then keeps it null until the flag is reset.
     */
    @Override
    public void setClearSearchSessionId(boolean clearSearchSessionId) {
        if (clearSearchSessionId) {
            globalContextInfo.setSearchSessionId(null);
        }
        globalContextInfo.setClearSearchSessionId(clearSearchSessionId);
    }

    /**
     * Marks checkout as started on the React checkout callback, if it still exists.
     */
    public void onCheckoutStarted() {
        if (this.checkoutCallback instanceof ReactCheckoutCallback) {
            ((ReactCheckoutCallback) this.checkoutCallback).setReactCheckoutStarted(true);
        }
    }

    /**
     * Width and height are in dp; a non-positive dimension keeps the view's current pixel size.
     * For example, width 0 and height 300 keep the current width and set the height to 300 dp in
     * pixels. When both are non-positive, nothing happens.
     */
    @Override
    public void updatePageSize(float width, float height, int duration) {
        final View rootView = getView();
        if (rootView != null && (width > 0 || height > 0)) {
            final Context context = rootView.getContext();
            final float fromHeight = height > 0 ? ScreenUtils.dpToPxFloat(context, height) : rootView.getHeight();
            final float fromWidth = width > 0 ? ScreenUtils.dpToPxFloat(context, width) : rootView.getWidth();

            // An animated resize reuses a running animation by retargeting it. The end listener is
            // replaced on each call and decrements the animation's counter. postUpdateSize runs
            // only when that counter reaches zero or below.
            if (duration > 0) {
                if (slideAnimation == null) {
                    slideAnimation = new ResizeAnimation(rootView, fromWidth, fromHeight);
                    slideAnimation.setDuration(duration >= 0 ? duration : 0);
                } else {
                    slideAnimation.updateValue(fromWidth, fromHeight);
                }
                slideAnimation.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        if (slideAnimation != null) {
                            slideAnimation.decrementCounter();
                            if (slideAnimation.getCounter() <= 0) {
                                postUpdateSize();
                            }
                        }
                    }
                });
                slideAnimation.startAnimation();
            } else {
                // An immediate resize first cancels and drops any running animation. The layout
                // params are then set directly and postUpdateSize runs right away.
                if (slideAnimation != null) {
                    slideAnimation.cancel();
                    slideAnimation.reset();
                    slideAnimation = null;
                }
                rootView.getLayoutParams().height = (int) fromHeight;
                rootView.getLayoutParams().width = (int) fromWidth;
                rootView.requestLayout();
                postUpdateSize();
            }
        }
    }

    /**
     * Both hosts can be notified: a hosting bottom sheet is expanded and a hosting dialog is told
     * to appear, each only when the parent set it in onAttach.
     */
    private void postUpdateSize() {
        if (bottomSheetStateChangeListener != null) {
            bottomSheetStateChangeListener.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        if (dialogAppearanceCallback != null) {
            dialogAppearanceCallback.appear();
        }
    }

    /**
     * Forwards to emitEvent so the response tracing there also applies.
     */
    @Override
    public void emitReactEvent(String eventName, WritableNativeMap map) {
        emitEvent(eventName, map);
    }

    /**
     * The event name comes from the "pageLoadSeqTrackingName" argument and falls back to the
     * screen name. The deep-link flag is true only when the entry method equals the DeepLinking
     * constant's name.
     */
    private void trackPageLoadSeqEvent(String interaction) {
        String screenName = getScreenName();

        String loadSeqEventName;
        Bundle bundle = getArguments();
        if (bundle != null) {
            loadSeqEventName = bundle.getString("pageLoadSeqTrackingName", screenName);
        } else {
            loadSeqEventName = screenName;
        }

        PageLoadSequenceEventUtil.logPageEvent(loadSeqEventName,
                interaction,
                EntryChannel.DeepLinking.name().equals(getAppEntryMethod()), getNavigationContext());
    }

    /**
     * Static, so it holds no reference to the fragment and talks back only through its listener.
     * Each broadcast reads the serialized cart from preferences on a background pool. Locking on
     * the fragment class makes the reads and emits of all instances run one at a time, and an
     * empty cart payload emits nothing.
     */
    private static class CartUpdateReceiver extends BroadcastReceiver {
        private final CartUpdateListener cartListener;

        CartUpdateReceiver(final CartUpdateListener cartListener) {
            this.cartListener = cartListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AsyncRunner.runAsyncParallel(new Runnable() {
                @Override
                public void run() {
                    synchronized (GaldeDorFragment.class) {
                        if (cartListener.isReactRunning()) {
                            String cartItemsPayload = AppPreferences.instance().getStringifiedCartItems();
                            if (!TextUtils.isEmpty(cartItemsPayload)) {
                                WritableNativeMap writableMap = new WritableNativeMap();
                                writableMap.putMap("cartData", JsonConverter.from(cartItemsPayload));
                                cartListener.onCartUpdate(writableMap);
                            }
                        }
                    }
                }
            });
        }
    }
}
