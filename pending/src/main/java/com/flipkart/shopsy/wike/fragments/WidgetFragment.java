/*
 * Abstract base fragment that loads a widget page and renders it into its content container
 * through a WidgetBuilder supplied by the subclass. buildPage first starts a LoadWidgetTask that
 * reads stored page data. Its result arrives in onWidgetResultLoad, which renders the stored
 * widgets, fetches layouts not yet in the application-wide layout cache and starts a network page
 * request. The page data handler then stores the fresh response and either rebuilds the widgets,
 * when the page layout changed, or updates them in place. An EventBus created in onCreate is
 * registered from onActivityCreated or onStart until onStop, and carries popup, footer, bottom
 * sheet, dialog, keyboard, cart-CTA and error events into the @Subscribe handlers. A lock-in
 * checksum, saved with instance state and watched while resumed, triggers reloadPage, which tears
 * down the builder and builds the page again from scratch.
 */
package com.flipkart.shopsy.wike.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.layoutengine.builder.IdGenerator;
import com.flipkart.layoutengine.view.LayoutBuildResult;
import com.flipkart.logging.AppLogger;
import error.ErrorInfo;
import com.flipkart.mapi.model.RequestContext;
import com.flipkart.mapi.model.checkoutresponse.CheckoutResponse;
import com.flipkart.mapi.model.component.LayoutData;
import com.flipkart.mapi.model.component.LayoutResponseData;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.WidgetType;
import com.flipkart.mapi.model.models.WidgetData2;
import com.flipkart.mapi.model.models.WidgetPageRequestData;
import com.flipkart.mapi.model.wike.ProteusLayoutResponse;
import com.flipkart.rome.datatypes.response.page.v4.PageResponse;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.asm.AsmDefaultDialogFragment;
import com.flipkart.shopsy.asm.AsmInfoDialogFragment;
import com.flipkart.shopsy.asm.AsmWarningDialogFragment;
import com.flipkart.shopsy.asm.DialogButtonListener;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.config.LockinStateManager;
import com.flipkart.shopsy.customviews.CustomAppbarLayoutBehaviour;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datahandler.ProteusLayoutDataHandler;
import com.flipkart.shopsy.datahandler.PageDataHandler;
import com.flipkart.shopsy.db.DatabaseHelper;
import com.flipkart.shopsy.db.DatabaseManager;
import com.flipkart.shopsy.fragments.ContextPreservationBaseFragmentV3;
import com.flipkart.shopsy.fragments.FlipkartBaseFragmentV3;
import com.flipkart.shopsy.fragments.PageTypes;
import com.flipkart.shopsy.fragments.factory.FragmentFactory;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.network.request.checkout.CheckoutListener;
import com.flipkart.shopsy.newmultiwidget.BottomSheetV4DialogFragment;
import com.flipkart.shopsy.newmultiwidget.WidgetDialogV4Fragment;
import com.flipkart.shopsy.newmultiwidget.factory.WidgetFactory;
import app.database.WidgetDetails;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidgetView;
import com.flipkart.shopsy.permissions.PermissionCallback;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.PermissionUtils2;
import com.flipkart.shopsy.permissions.dialog.PermissionDialog;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.utils.BottomSheetBehaviorExtended;
import com.flipkart.shopsy.utils.EventBusFactory;
import com.flipkart.shopsy.utils.NetworkErrorUtils;
import com.flipkart.shopsy.wike.actions.handlers.ReserveActionHandler;
import com.flipkart.shopsy.wike.exceptions.FragmentCreationException;
import com.flipkart.shopsy.wike.exceptions.WidgetLoadException;
import com.flipkart.shopsy.wike.host.WidgetHost;
import com.flipkart.shopsy.wike.events.CartActionCallback;
import com.flipkart.shopsy.wike.events.DismissPopupEvent;
import com.flipkart.shopsy.wike.events.DismissWidgetDialogsEvent;
import com.flipkart.shopsy.wike.events.ActionTakenEvent;
import com.flipkart.shopsy.wike.events.AddWidgetDialogEvent;
import com.flipkart.shopsy.wike.events.CtaRefreshEvent;
import com.flipkart.shopsy.wike.events.HideKeyboardEvent;
import com.flipkart.shopsy.wike.events.LayoutRequestEvent;
import com.flipkart.shopsy.wike.events.PageRefreshEvent;
import event.ProgressLoaderEvent;
import com.flipkart.shopsy.wike.events.ShowKeyboardEvent;
import com.flipkart.shopsy.wike.events.WidgetFindingEvent;
import com.flipkart.shopsy.wike.events.action.AsmPopupEvent;
import com.flipkart.shopsy.wike.events.action.BottomSheetLayoutEvent;
import com.flipkart.shopsy.wike.events.action.DialogButtonClickEvent;
import com.flipkart.shopsy.wike.events.action.FragmentChangeEvent;
import com.flipkart.shopsy.wike.events.action.LoadingStateEvent;
import com.flipkart.shopsy.wike.events.product.AttachProductEvent;
import com.flipkart.shopsy.wike.events.product.DetachProductEvent;
import com.flipkart.shopsy.wike.model.WidgetLoadResult;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.tasks.FetchLayoutTask;
import com.flipkart.shopsy.wike.tasks.LoadWidgetTask;
import com.flipkart.shopsy.wike.tasks.PurgeProteusResourcesTask;
import com.flipkart.shopsy.wike.tasks.StoreLayoutTask;
import com.flipkart.shopsy.wike.tasks.StorePageDataTask;
import com.flipkart.shopsy.wike.utils.AggregatedCTAManager;
import com.flipkart.shopsy.wike.utils.Screen;
import com.flipkart.shopsy.wike.utils.SizeThresholdException;
import com.flipkart.shopsy.wike.utils.TransactController;
import com.flipkart.shopsy.wike.utils.ViewUtils;
import com.flipkart.shopsy.wike.widgetbuilder.PageDataResponseContainer;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base fragment that loads a widget page and uses a {@link WidgetBuilder} to inflate it into
 * the content container of the fragment. Implementing fragments provide the builder through
 * {@link #createWidgetBuilder(IdGenerator)}.
 */
public abstract class WidgetFragment extends ContextPreservationBaseFragmentV3 implements DialogButtonListener, LockinStateManager.OnLockInPreferenceChangeListener, CheckoutListener, PermissionCallback, WidgetHost, BottomSheetListener {
    /**
     * Latest StorePageDataTask started by onPageResponseReceived. A newer response cancels a task
     * still pending before starting its own, so an older write does not run after a newer one.
     */
    AsyncTask storeWidgetTask;
    /**
     * Receives the rendered page, the progress bar while loading, or the error and retry views. It
     * is null until onCreateView, and every render path checks it before use.
     */
    protected ViewGroup mContentContainer;
    protected ViewGroup mBottomSheetContainer;
    protected View mLoadingProgressBar;
    /**
     * Page data currently shown. It is set from stored data in onWidgetResultLoad, replaced by a
     * network response only when the page layout changed, and cleared by reloadPage. buildPage
     * reuses it instead of reloading when it is set and no saved state is given.
     */
    protected PageDataResponseContainer pageDataResponseContainer;
    /**
     * FetchLayoutTask started when a network response brings a changed page layout; cancelled in
     * onStop.
     */
    AsyncTask fetchLayoutTask;
    AppBarLayout appBarLayout;
    /**
     * Whether the app bar was fully expanded when the bottom sheet opened. The sheet's close
     * callback uses it to restore the app bar to that state.
     */
    boolean appbarExpanded;
    ViewGroup mPopupContainer;
    View mFadeBackground;
    /**
     * Last view placed in the popup container by a PopupViewEvent.
     */
    protected View mPopupView;
    /**
     * Reads stored page data off the main thread. Its result arrives in onWidgetResultLoad, and
     * the task is cancelled in onStop, onDestroy and reloadPage.
     */
    private AsyncTask widgetLoaderTask;
    /**
     * Created in buildPage only when aggregate CTAs are enabled and the page is not
     * "product-sellers"; otherwise attach and detach events do nothing.
     */
    protected AggregatedCTAManager aggregatedCTAManager;
    /**
     * Bus shared by this fragment, its widget builder and its widgets. It is created in onCreate,
     * so handlers that post to it rely on onCreate having run.
     */
    protected EventBus eventBus;
    /**
     * Receives layouts fetched from the network for layout ids that were not in the cache. Success
     * stores them and renders the page; failure shows the error flow.
     */
    protected ProteusLayoutDataHandler proteusLayoutDataHandler = new ProteusLayoutDataHandler() {
        @Override
        public void onErrorReceived(ErrorInfo error, String detail) {
            super.onErrorReceived(error, detail);
            // A 204 response posts nothing. Any other code posts an ErrorEvent2, which clears the
            // page and leads to the retry view; NetworkErrorUtils decides whether it is also
            // logged as an exception.
            if (error.responseCode != 204 && getActivity() != null) {
                eventBus.post(new ErrorEvent2(String.format("%s %n STATUS CODE: %d", "ProteusResourceDataHandler", error.responseCode), NetworkErrorUtils.shouldReportNetworkError(error.responseCode, getContext())));
            }
        }

        @Override
        public void resultReceived(Map<String, ProteusLayoutResponse> widgetLayoutMap) {
            super.resultReceived(widgetLayoutMap);

            // The fetched layouts are handed to StoreLayoutTask before the attachment check, while
            // rendering below needs both a live activity and the content container.
            new StoreLayoutTask(getActivity())
                    .execute(widgetLayoutMap);
            if (getActivity() != null && mContentContainer != null) {
                // The page is built from the shared layout cache, which already holds the layouts
                // just received by the superclass handler.
                fkWidgetBuilder.createLayout(mContentContainer, FlipkartApplication.getProteusLayoutResponseCache(), null);
            }
        }
    };
    protected WidgetPageContext widgetPageContext;
    /**
     * Handles the network page request started in onWidgetResultLoad. Fresh data is stored and
     * then either rebuilds or updates the widgets.
     */
    protected PageDataHandler widgetPageDataHandler = new PageDataHandler() {
        @Override
        public void errorReceived(int type, int subCode, String message, PageDataResponseContainer result, String detail) {
            super.errorReceived(type, subCode, message, result, detail);
            if (getActivity() == null) {
                return;
            }
            // Same 204 rule as the layout handler. This overload carries a result container, but
            // only the error event is posted; onPageDataErrorReceived is not called here.
            if (type != 204) {
                eventBus.post(new ErrorEvent2(String.format("%s %n STATUS CODE: %d", "WidgetPageDataHandler", type), NetworkErrorUtils.shouldReportNetworkError(type, getContext()), detail));
            }
        }

        @Override
        public void errorReceived(int type, int subCode, String message, String detail) {
            super.errorReceived(type, subCode, message, detail);
            if (getActivity() == null) {
                return;
            }
            // Unlike the overload with a result, this one also forwards the message to
            // onPageDataErrorReceived so subclasses can react.
            if (type != 204) {
                eventBus.post(new ErrorEvent2(String.format("%s %n STATUS CODE: %d", "WidgetPageDataHandler", type), NetworkErrorUtils.shouldReportNetworkError(type, getContext()), detail));
                onPageDataErrorReceived(message);
            }
        }

        @Override
        public void onPageResponseReceived(final PageDataResponseContainer pageDataResponseContainer) {
            LayoutResponseData layoutResponseData = pageDataResponseContainer.getLayoutResponseData();

            // Stops an older store write still pending, so responses arriving in quick succession
            // are not persisted out of order.
            if (storeWidgetTask != null && !storeWidgetTask.isCancelled()) {
                storeWidgetTask.cancel(true);
            }
            if (getActivity() != null) {
                DatabaseHelper helper = DatabaseManager.getHelper(getActivity());
                Serializer serializer = SerializerProvider.getSerializer(getActivity());
                // Runs on the thread pool executor, in parallel with other AsyncTasks, instead of
                // queueing behind them on the default serial executor.
                storeWidgetTask = new StorePageDataTask(getPageId(), helper, serializer).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pageDataResponseContainer);
                // A changed page layout needs fresh widgets and possibly new layouts. Otherwise
                // the existing widgets are refreshed in place, and the pageDataResponseContainer
                // field keeps the earlier container.
                if (fkWidgetBuilder.hasPageLayoutChanged(layoutResponseData)) {
                    WidgetFragment.this.pageDataResponseContainer = pageDataResponseContainer;
                    fkWidgetBuilder.createPageWidgets(pageDataResponseContainer);

                    // Collects every layout id the new page needs, then keeps only those not in
                    // the cache. For example, a page layout plus three widget layouts with one not
                    // cached gives one id to fetch.
                    List<String> requiredLayoutIds = getRequiredLayoutIds(pageDataResponseContainer);
                    List<String> tobeUpdatedLayoutIds = getUnavailableLayoutIds(requiredLayoutIds);
                    // The task reports success through onPostExecute on the main thread. Layout
                    // results also reach proteusLayoutDataHandler, whose resultReceived renders as
                    // well.
                    fetchLayoutTask = new FetchLayoutTask(getActivity(), tobeUpdatedLayoutIds, proteusLayoutDataHandler) {
                        @Override
                        protected void onPostExecute(final Boolean success) {
                            super.onPostExecute(success);
                            Activity activity = WidgetFragment.this.getActivity();
                            // Renders only if the fetch succeeded and the activity and container
                            // are still alive, since the task can finish after the fragment has
                            // gone.
                            if (activity != null && !activity.isFinishing() && success && mContentContainer != null) {
                                fkWidgetBuilder.createLayout(mContentContainer, FlipkartApplication.getProteusLayoutResponseCache(), null);
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // The activity is passed here so widgets can rebind their data without the
                    // layout being rebuilt.
                    fkWidgetBuilder.updatePage(pageDataResponseContainer, getActivity(), null);
                }
                // Subclass hook, called after either branch and only while an activity is
                // attached.
                onPageDataReceived(pageDataResponseContainer);
            }
        }

        @Override
        public void performUpdateOnDataReceived(PageDataResponseContainer pageDataResponseContainer) {
            // Forwards to the fragment's own overridable method, so subclasses customise this
            // without replacing the handler.
            WidgetFragment.this.performUpdateOnDataReceived(pageDataResponseContainer);
        }
    };
    /**
     * Behavior of the bottom sheet container, created in onCreateView. Its state callback does all
     * the cleanup when the sheet collapses or hides.
     */
    BottomSheetBehaviorExtended mBottomSheetBehaviorExtended;
    protected WidgetBuilder fkWidgetBuilder;
    protected BottomSheetV4DialogFragment bottomSheetV4DialogFragment;
    protected WidgetDialogV4Fragment widgetDialogV4Fragment;
    /**
     * Popup callbacks waiting for the slide-down animation to end. The list is created on demand
     * and set to null once every callback has been notified.
     */
    List<CartActionCallback> mWrappedPopUpCallbacks;
    /**
     * -1 means no checksum has been read yet; forceInvalidateCache fills it on first use, and
     * onLockInPreferenceChange updates it.
     */
    private int lockinChecksum = -1;
    /**
     * Wrapper around the footer container; it is shown, animated and hidden together with it.
     */
    private ViewGroup mFooterContainerHolder;
    private ViewGroup mFooterContainer;

    /**
     * Returns the id that is used to load and store the page data.
     */
    protected abstract String getPageId();

    /**
     * Returns the state used to initialize the toolbar of this fragment.
     */
    abstract protected ToolbarState getToolbarState();

    /**
     * Provides an instance to {@link WidgetBuilder} through which the parsed page response is used
     * to create and display views in the content view in the fragment
     */
    protected abstract WidgetBuilder createWidgetBuilder(IdGenerator idGenerator);

    /**
     * Instantiates and returns an instance to {@link WidgetPageContext}. Override this method to
     * create a custom object.
     */
    protected WidgetPageContext createWidgetPageContext() {
        // Creates a context bound to the current activity. onCreate calls this, so getActivity()
        // is normally available here.
        return new WidgetPageContext(getActivity());
    }

    public abstract String getPageName();

    @Override
    public void actionTaken(int actionType, int requestCode) {
        AppLogger.debug("FlipkartBaseFragment", " actionTaken! " + actionType);
        // only these action types are forwarded to the page
        if (actionType == 0 || actionType == 3 || actionType == 4) {
            eventBus.post(new ActionTakenEvent(requestCode, actionType));
        }
    }

    /**
     * Creates the page context and builder only if they are absent, so a later call reuses them.
     * reloadPage nulls the builder first, so a reload always gets a fresh one.
     */
    protected void buildPage(Bundle savedInstanceState) {
        if (widgetPageContext == null) {
            widgetPageContext = createWidgetPageContext();
        }
        if (fkWidgetBuilder == null) {
            // instantiateIdGenerator reuses the generator of an existing builder or the one saved
            // in the bundle, which keeps generated view ids stable across recreation.
            fkWidgetBuilder = createWidgetBuilder(instantiateIdGenerator(savedInstanceState));
        }
        // Set on every call, because the builder above may be new while the context is reused.
        widgetPageContext.setFkWidgetBuilder(fkWidgetBuilder);
        // The manager is created once; later calls keep the existing one even if the config flag
        // changes.
        if (aggregatedCTAManager == null && FlipkartApplication.getConfigManager().isAggregateCTAEnabled()
                && !getPageName().equalsIgnoreCase("product-sellers")) {
            aggregatedCTAManager = new AggregatedCTAManager(widgetPageContext, eventBus);
            widgetPageContext.setAggregatedCTAManager(aggregatedCTAManager);
        }
        // Reuse the page data already in memory when there is no saved state, otherwise load the page
        if (savedInstanceState == null && pageDataResponseContainer != null) {
            if (mContentContainer != null) {
                fkWidgetBuilder.createLayout(mContentContainer, FlipkartApplication.getProteusLayoutResponseCache(), null);
            }
        } else {
            // Passes this fragment as host; LoadWidgetTask returns its result through
            // onWidgetResultLoad, which continues the page load.
            widgetLoaderTask = new LoadWidgetTask(this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getPageId());
        }
    }

    /**
     * A true argument disables app bar scrolling while the bottom sheet is open, and false
     * re-enables it. The casts need CoordinatorLayout params and a CustomAppbarLayoutBehaviour on
     * the app bar.
     */
    void disableAppBar(boolean containerShow) {
        if (appBarLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            if (layoutParams != null) {
                CustomAppbarLayoutBehaviour behavior = (CustomAppbarLayoutBehaviour) layoutParams.getBehavior();
                if (behavior != null) {
                    behavior.setEnabled(!containerShow);
                }
            }
        }
    }

    /**
     * Returns the child fragment tagged "bottom_sheet_tag" only while it is both added and
     * resumed. Otherwise it returns null, so callers treat a sheet still being added or removed as
     * absent.
     */
    private Fragment getBottomSheetFragment() {
        if (mBottomSheetContainer != null && isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("bottom_sheet_tag");
            if (fragment != null && fragment.isAdded() && fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return this.appBarLayout;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public PageTypes.PageDescriptor getPageDescriptor() {
        // The base class provides no descriptor; subclasses that have one override this.
        return null;
    }

    @Override
    public EventBus getProductPageEventBus() {
        // Same bus as getEventBus, so product widgets and page widgets share one channel.
        return eventBus;
    }

    /**
     * The page layout id comes first, followed by each widget layout id in map iteration order;
     * duplicates are kept. More than 250 ids logs a SizeThresholdException, and the full list is
     * still returned.
     */
    protected List<String> getRequiredLayoutIds(PageDataResponseContainer response) {
        List<String> requiredLayouts = new ArrayList<>();
        requiredLayouts.add(response.getLayoutResponseData().getPageLayout().getId());
        for (LayoutData layoutData : response.getLayoutResponseData().getWidgetLayoutMap().values()) {
            requiredLayouts.add(layoutData.getId());
        }

        if (requiredLayouts.size() > 250) {
            AppLogger.logException(new SizeThresholdException(requiredLayouts.size()));
        }
        return requiredLayouts;
    }

    /**
     * Keeps the order of the input. For example, ids [a, b, c] with only b cached give [a, c].
     */
    protected List<String> getUnavailableLayoutIds(List<String> requiredLayouts) {
        List<String> toBeFetchedLayout = new ArrayList<>();
        for (String layout : requiredLayouts) {
            ProteusLayoutResponse layoutResponse = FlipkartApplication.getProteusLayoutResponseCache().get(layout);
            // With API mocking enabled, every layout is fetched again even if cached, so mocked
            // layouts replace cached ones.
            if (layoutResponse == null || FlipkartApplication.isApiMockingEnabled()) {
                toBeFetchedLayout.add(layout);
            }
        }
        return toBeFetchedLayout;
    }

    public int getUniqueViewId(String id) {
        // Returns -1 when no builder exists yet, such as before buildPage or during reloadPage.
        return fkWidgetBuilder != null ? fkWidgetBuilder.getUniqueViewId(id) : -1;
    }

    /**
     * Builds the map of widget ids to data ids that is sent with the page request. Widgets
     * without data are added with -1 only when no page name is given.
     */
    protected Map<String, WidgetData2> getWidgetDataIdMap(String currentPageName) {
        Map<String, WidgetData2> widgetDataIdMap = new HashMap<>();
        // Removes these two entries from the container's own map, not from a copy, so later
        // readers of the same container no longer see them.
        pageDataResponseContainer.getWidgetResponseDataMap().remove("context_object");
        pageDataResponseContainer.getWidgetResponseDataMap().remove("storePageContent");
        // Three cases: with a null page name, every widget is included and a widget without data
        // gets -1. With a name equal to the container's page name, only widgets with data are
        // included. With any other name, the map stays empty.
        boolean isCurrentPage = currentPageName != null && currentPageName.equals(pageDataResponseContainer.getPageName());
        for (Map.Entry<String, WidgetData> entry : pageDataResponseContainer.getWidgetResponseDataMap().entrySet()) {
            if (entry.getValue() != null) {
                if (isCurrentPage) {
                    widgetDataIdMap.put(entry.getKey(), new WidgetData2(entry.getValue().getDataId()));
                } else if (currentPageName == null) {
                    widgetDataIdMap.put(entry.getKey(), new WidgetData2(entry.getValue().getDataId()));
                }
            } else if (currentPageName == null) {
                // -1 marks a widget with no stored data.
                widgetDataIdMap.put(entry.getKey(), new WidgetData2(Long.valueOf(-1)));
            }

        }
        return widgetDataIdMap;
    }

    public WidgetPageContext getWidgetPageContext() {
        return widgetPageContext;
    }

    /**
     * Builds the request for the page; onWidgetResultLoad passes nulls for both arguments when
     * nothing is stored.
     */
    protected abstract WidgetPageRequestData getWidgetPageRequestData(String layoutId, Map<String, WidgetData2> widgetDataIdMap);

    public WidgetBuilder getfkWidgetBuilder() {
        return fkWidgetBuilder;
    }

    @Override
    public void handleASM(final RenderableAction action2, RequestContext requestContext, PageResponse widgetPageResponse, Map<String, String> productInfoMap) {
        // A new handler per call; it receives this fragment, the activity and the request context
        // for the reservation flow.
        ReserveActionHandler reserveActionHandler = new ReserveActionHandler();
        reserveActionHandler.handleReservationCase(productInfoMap, action2, this, getActivity(), requestContext);
    }

    /**
     * A showing popup is dismissed first. Otherwise an expanded bottom sheet consumes the back
     * press; if there is none, the back press goes to the parent fragment.
     *
     * @return true if back press was handled, false if not
     */
    @Override
    public boolean handleBackPress() {
        if (isPopupShowing()) {
            eventBus.post(new DismissPopupEvent(null));
            return true;
        }
        // Without a popup, the bottom sheet and then the parent class decide.
        return handleBackPressWithBackPress();
    }

    @Override
    public void handlePartialFailure(PageResponse data) {
        // The loader is hidden before TransactController handles the partial response, which posts
        // to this fragment's bus.
        hideLoader();
        TransactController.handlePartialFailure(data, eventBus);
    }

    @Override
    public void hideBottomSheet() {
        if (mBottomSheetBehaviorExtended != null) {
            // Setting STATE_HIDDEN fires the callback registered in onCreateView, which fades the
            // background, removes the sheet fragment and restores the app bar.
            mBottomSheetBehaviorExtended.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void hideKeyboard() {
        Activity activity = getActivity();
        // Nothing is focused means the keyboard has no window to close, so nothing is done.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void hideLoader() {
        if (eventBus != null) {
            // Uses the same loader tag as showLoader, so the pair toggles one global loader.
            eventBus.post(new ProgressLoaderEvent(false, "GLOBAL_PROGRESS_LOADER"));
        }
    }

    /**
     * {@link IdGenerator} instance to be used by {@link #fkWidgetBuilder}. Override to modify
     * the instance.
     */
    protected IdGenerator instantiateIdGenerator(Bundle bundle) {
        // Order of preference: the current builder's generator, then the one saved under
        // "id_generator_widget_fragment", else null, which is passed to createWidgetBuilder as is.
        IdGenerator idGenerator;
        if (fkWidgetBuilder != null && fkWidgetBuilder.getIdGenerator() != null) {
            idGenerator = fkWidgetBuilder.getIdGenerator();
        } else if (bundle != null) {
            idGenerator = bundle.getParcelable("id_generator_widget_fragment");
        } else {
            idGenerator = null;
        }
        return idGenerator;
    }

    public boolean isPopupShowing() {
        // All three conditions are needed: a container with no children, or one that is hidden,
        // does not count as showing.
        return mPopupContainer != null && mPopupContainer.getChildCount() > 0 && mPopupContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onStart registers too; the guard avoids registering twice, which EventBus rejects with
        // an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        if (fkWidgetBuilder != null) {
            // An existing builder, kept across recreation, re-registers on the bus and is told
            // about the new activity before the page is built again.
            fkWidgetBuilder.registerEventBus();
            fkWidgetBuilder.onActivityRecreated();
        }
        onBuildPageStart();
        // Runs after onCreateView, so the content container exists when buildPage renders reused
        // data.
        buildPage(savedInstanceState);
    }

    public abstract void onBuildPageStart();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus and context are created here, before any view or handler exists, because
        // onCreateView and the data handlers post to the bus.
        analyticData = new AnalyticData();
        eventBus = EventBusFactory.create();
        // The page data handler is tagged with the page name before any request is made.
        widgetPageDataHandler.setPageName(getPageName());
        widgetPageContext = createWidgetPageContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment.
        View layout = inflater.inflate(R.layout.fragment_internal_page, container, false);
        mLoadingProgressBar = layout.findViewById(R.id.page_progress_loader);
        mContentContainer = (ViewGroup) layout.findViewById(R.id.content_container);
        mPopupContainer = (ViewGroup) layout.findViewById(R.id.popup_container);
        mFooterContainer = (ViewGroup) layout.findViewById(R.id.footer_container);
        mFooterContainerHolder = (ViewGroup) layout.findViewById(R.id.footer_container_holder);
        mBottomSheetContainer = (ViewGroup) layout.findViewById(R.id.bottom_sheet_layout);
        mFadeBackground = layout.findViewById(R.id.fadeBackground);
        appBarLayout = (AppBarLayout) layout.findViewById(R.id.appBar);
        // Tapping the dimmed background closes an open sheet and posts a PageRefreshEvent on this
        // fragment's bus.
        if (mFadeBackground != null) {
            mFadeBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBottomSheetContainer != null && mBottomSheetContainer.getVisibility() == View.VISIBLE) {
                        mBottomSheetBehaviorExtended.setState(BottomSheetBehavior.STATE_HIDDEN);
                        eventBus.post(new PageRefreshEvent(false, true));
                    }
                }
            });
        }

        // The behavior is bound to the bottom sheet container, so that container must exist in the
        // inflated layout.
        mBottomSheetBehaviorExtended = BottomSheetBehaviorExtended.from(mBottomSheetContainer);
        mBottomSheetBehaviorExtended.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (mFadeBackground != null && mBottomSheetContainer != null) {
                    // Collapsed and hidden are both treated as closing. The visibility check lets
                    // the cleanup run only once, because the container is set to GONE inside it.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                        if (mFadeBackground != null && mBottomSheetContainer != null && mBottomSheetContainer.getVisibility() == View.VISIBLE) {
                            hideKeyboard();
                            // The background fades to transparent first and is set to GONE only
                            // when the fade ends, so it does not vanish at once.
                            mFadeBackground.animate().alpha(0.0f)
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            mFadeBackground.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                            // The container is hidden at once while the fade runs. The sheet
                            // fragment is then removed, and the app bar is re-enabled and set back
                            // to its state from when the sheet opened.
                            mBottomSheetContainer.setVisibility(View.GONE);
                            removeBottomSheetFragment();
                            if (appBarLayout != null) {
                                disableAppBar(false);
                                appBarLayout.setExpanded(appbarExpanded);
                            }
                        }
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        Toolbar toolbar = (Toolbar) layout.findViewById(R.id.toolbar);
        if (toolbar != null) {
            initializeToolbar(toolbar, getToolbarState());
        }
        Drawable drawable = null;
        // Only a real ProgressBar has an indeterminate drawable to tint. The tint uses the toolbar
        // colour with MULTIPLY.
        if (mLoadingProgressBar instanceof ProgressBar) {
            drawable = ((ProgressBar) mLoadingProgressBar).getIndeterminateDrawable();
        }
        if (drawable != null) {
            drawable.setColorFilter(getToolbarColor(), PorterDuff.Mode.MULTIPLY);
        }

        // A lock-in checksum that differs from the saved or remembered one discards any page data
        // and builder, so the page is built from scratch rather than from stale data.
        if (forceInvalidateCache(savedInstanceState)) {
            reloadPage();
        }

        return layout;
    }

    @Override
    public void onDestroy() {
        // Only a task still running is cancelled; a finished or pending one is left alone.
        if (widgetLoaderTask != null && widgetLoaderTask.getStatus() == AsyncTask.Status.RUNNING) {
            widgetLoaderTask.cancel(true);
        }
        if (fkWidgetBuilder != null) {
            // Releases the builder's resources; onDestroyView has already released its views.
            fkWidgetBuilder.destroyWidgetBuilder();
        }

        // An open widget dialog is dismissed and the reference cleared so it does not outlive the
        // fragment.
        if (widgetDialogV4Fragment != null && getChildFragmentManager() != null && getFragmentManager() != null) {
            widgetDialogV4Fragment.dismiss();
            widgetDialogV4Fragment = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The sheet fragment is removed before the view hierarchy goes away. After super, the
        // builder drops its views, while the builder itself lives until onDestroy.
        removeBottomSheetFragment();
        super.onDestroyView();
        if (fkWidgetBuilder != null) {
            fkWidgetBuilder.destroyWidgetBuilderView();
        }
    }

    @Override
    public boolean onDialogButtonClick(Bundle run) {
        // Always reports the click as handled; page code reacts through the
        // DialogButtonClickEvent.
        eventBus.post(new DialogButtonClickEvent(run));
        return true;
    }

    @Subscribe
    public void onEvent(DGEvent dgEvent) {
        if (getContextManager() != null) {
            // Without a context manager the event is dropped.
            getContextManager().ingestEvent(dgEvent);
        }
    }

    @Subscribe
    public void onEvent(FragmentChangeEvent fragmentChangeEvent) {
        // Creates the target screen's fragment through FragmentFactory. A creation failure is only
        // logged and leaves the sheet untouched. This handler does not open the sheet;
        // showBottomSheet must still be called.
        if (mBottomSheetContainer != null && mBottomSheetBehaviorExtended != null) {
            Screen screen = fragmentChangeEvent.getToScreen();
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            FlipkartBaseFragmentV3 fragmentV3 = null;
            if (screen.getFactoryFragmentClass() != null) {
                try {
                    fragmentV3 = (FlipkartBaseFragmentV3) FragmentFactory.getInstance().createFactoryFragment(getContext(), screen.getFactoryFragmentClass(), fragmentChangeEvent.getFragmentBundle());
                } catch (FragmentCreationException e) {
                    AppLogger.printStackTrace(e);
                }
            }
            if (fragmentV3 != null) {
                // Views placed directly by a BottomSheetLayoutEvent are cleared before the
                // fragment takes the container.
                mBottomSheetContainer.removeAllViews();
                Fragment fragment = childFragmentManager.findFragmentByTag("bottom_sheet_tag");
                if (fragment != null) {
                    fragmentTransaction.remove(fragment);
                }
                // The same tag is looked up by getBottomSheetFragment and
                // handleBackPressWithBackPress, so one sheet fragment exists at a time.
                fragmentTransaction.add(mBottomSheetContainer.getId(), fragmentV3, "bottom_sheet_tag");

                fragmentTransaction.commit();
            }
        }
    }

    @Subscribe
    public void onEvent(BottomSheetLayoutEvent bottomSheetLayoutEvent) {
        // Builds the named layout from the cache against the sheet container, replaces the sheet
        // contents, and opens the sheet without collapsing the app bar. An empty id, an id not in
        // the page, or an uncached layout changes nothing.
        if (mBottomSheetContainer != null && mBottomSheetBehaviorExtended != null) {
            String layoutId = bottomSheetLayoutEvent.getLayoutId();
            if (!TextUtils.isEmpty(layoutId) && fkWidgetBuilder != null && pageDataResponseContainer != null) {
                JsonObject layout = extractLayoutFromId(layoutId, pageDataResponseContainer);
                if (layout != null) {
                    // Index 0 and the builder's layout callback are passed; the result is
                    // null-checked before the sheet's views are replaced.
                    LayoutBuildResult result = fkWidgetBuilder.getLayoutBuilder().build(mBottomSheetContainer, layout, pageDataResponseContainer.getProteusData(), 0, fkWidgetBuilder.layoutCallback);
                    if (result != null) {
                        mBottomSheetContainer.removeAllViews();
                        mBottomSheetContainer.addView(result.getView());
                        showBottomSheet(false);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(AsmPopupEvent event) {
        // Showing a dialog needs the child fragment manager, so events arriving while the fragment
        // is not added are ignored.
        if (event == null || !isAdded()) {
            return;
        }
        // Type 1 shows the info dialog and 2 the warning dialog; 0 and any other value show the
        // default dialog. All use the tag "dialog".
        switch (event.dialogType) {
            case 1:
                AsmInfoDialogFragment asmInfoDialogFragment = AsmInfoDialogFragment.newInstance(event.bundle);
                asmInfoDialogFragment.show(getChildFragmentManager(), "dialog");
                break;
            case 2:
                AsmWarningDialogFragment asmWarningDialogFragment = AsmWarningDialogFragment.newInstance(event.bundle);
                asmWarningDialogFragment.show(getChildFragmentManager(), "dialog");
                break;
            case 0:
            default:
                AsmDefaultDialogFragment asmDefaultDialogFragment = AsmDefaultDialogFragment.newInstance(event.bundle);
                asmDefaultDialogFragment.show(getChildFragmentManager(), "dialog");
                break;
        }
    }

    @Subscribe
    public void onEvent(PageRefreshEvent refreshEvent) {
        // Events without propagate are ignored. Otherwise a resumed sheet fragment gets a
        // PageRefreshEvent on its own bus, built with the same arguments the background click
        // uses.
        if (refreshEvent.propagate) {
            if (mBottomSheetContainer != null && isAdded()) {
                Fragment bottomSheetFragment = getBottomSheetFragment();
                if (bottomSheetFragment instanceof BottomSheetFragment) {
                    BottomSheetFragment fragment = (BottomSheetFragment) bottomSheetFragment;
                    EventBus bottomSheetEventBus = fragment.getBottomSheetEventBus();
                    if (bottomSheetEventBus != null) {
                        bottomSheetEventBus.post(new PageRefreshEvent(false, true));
                    }
                }

                // Closing happens whether or not a sheet fragment was found.
                if (refreshEvent.closeSheet) {
                    hideBottomSheet();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(HideKeyboardEvent hideKeyboardEvent) {
        // Uses the window token of the event's view rather than the current focus, so it works
        // even when nothing is focused.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(hideKeyboardEvent.getView().getWindowToken(), 0);
    }

    @Subscribe
    public void onEvent(AddWidgetDialogEvent event) {
        // Dialog type 1 opens a bottom sheet dialog, and any other value opens a centred widget
        // dialog.
        WidgetDetails widgetModel = event.widgetModel;
        WidgetFactory registeredWidgets = FlipkartApplication.getRegisteredWidgets();
        if (event.dialogType != 1) {
            addV4DialogFragment(widgetModel, registeredWidgets);
        } else {
            addV4BottomSheetDialogFragment(widgetModel, registeredWidgets);
        }
    }

    @Subscribe
    public void onEvent(WidgetFindingEvent widgetFindingEvent) {
        // The navigation context is cloned so the finding method and impression set here do not
        // change the context manager's own copy. If cloning fails, the error is logged and no
        // event is sent.
        if (getContextManager() != null) {
            NavigationContext navCxt = null;
            try {
                navCxt = getContextManager().getNavigationContext().clone();
            } catch (CloneNotSupportedException e) {
                AppLogger.printStackTrace(e);
            }
            if (navCxt != null) {
                navCxt.getContextInfo().setFindingMethod(widgetFindingEvent.getWidgetFindingMethod());
                navCxt.getContextInfo().setImpressionInfo(widgetFindingEvent.getWidgetImpressionId());
                DGEventsController.getInstance().ingestContextEvent(navCxt, widgetFindingEvent.getDgEvents());
            }
        }
    }

    @Subscribe
    public void onEvent(ShowKeyboardEvent event) {
        // The keyboard is requested only if the view actually took focus, since the input method
        // needs a focused view.
        if (event.getView().requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(event.getView(), 0);
        }
    }

    @Subscribe
    public void onEvent(AttachProductEvent event) {
        // The CTA refresh is posted only when a manager exists, so pages without aggregate CTAs
        // ignore attach events.
        if (aggregatedCTAManager != null) {
            aggregatedCTAManager.addAttachProduct(event.product);
            if (eventBus != null) {
                eventBus.post(new CtaRefreshEvent());
            }
        }
    }

    @Subscribe
    public void onEvent(DetachProductEvent event) {
        // Mirrors attach: removes the product and asks CTAs to refresh.
        if (aggregatedCTAManager != null) {
            aggregatedCTAManager.removeAttachProduct(event.product);
            if (eventBus != null) {
                eventBus.post(new CtaRefreshEvent());
            }
        }
    }

    @Subscribe
    public void onEvent(DismissWidgetDialogsEvent event) {
        // Both dialog references are cleared after dismissal. The add methods call this handler
        // directly, so at most one widget dialog is shown.
        if (getChildFragmentManager() != null) {
            if (widgetDialogV4Fragment != null) {
                widgetDialogV4Fragment.dismiss();
                widgetDialogV4Fragment = null;
            }
            if (bottomSheetV4DialogFragment != null) {
                bottomSheetV4DialogFragment.dismiss();
                bottomSheetV4DialogFragment = null;
            }
        }
    }

    @Subscribe
    public void onEvent(LayoutRequestEvent event) {
        // The callback is called only on success; with no page data or an uncached layout it is
        // never called.
        if (pageDataResponseContainer != null) {
            JsonObject layout = extractLayoutFromId(event.layoutId, pageDataResponseContainer);

            if (layout != null) {
                event.callback.onSuccess(layout);
            }
        }
    }

    @Subscribe
    public void onEvent(FooterViewEvent footerViewEvent) {
        View view = footerViewEvent.getFooterView();
        if (mFooterContainer != null && view != null) {
            // The view is detached from any earlier parent first, because addView throws when a
            // view already has a parent.
            ViewUtils.removeParent(view);

            mFooterContainer.removeAllViews();
            mFooterContainer.addView(view);
            mFooterContainer.setVisibility(View.VISIBLE);

            if (mFooterContainerHolder != null) {
                mFooterContainerHolder.setVisibility(View.VISIBLE);

                //start animation
                if (getContext() != null && footerViewEvent.shouldShowAnimation()) {
                    Animation translateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_bottom_up);
                    mFooterContainerHolder.startAnimation(translateAnimation);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(LocationPermissionResolverEvent event) {
        AppLogger.debug("FlipkartBaseFragment", "LocationPermissionResolverEvent");
        // Shows the dialog only when location permission is not already granted.
        askForPermission();
    }

    @Subscribe
    public void onEvent(@Nullable PageCallbackRequest pageCallbackRequest) {
    }

    @Subscribe
    public void onEvent(FooterHideEvent footerHideEvent) {
        // Clears the footer views too, so a later FooterViewEvent starts from an empty container.
        if (mFooterContainer != null) {
            mFooterContainer.setVisibility(View.GONE);
            mFooterContainer.removeAllViews();
        }
        if (mFooterContainerHolder != null) {
            mFooterContainerHolder.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(final ErrorEvent2 event) {
        // Logs a WidgetLoadException when asked, clears the footer, and replaces the content with
        // an error view. It then purges layout resources and, however the purge ends, replaces
        // that view with the retry view carrying the event's detail.
        if (event.shouldReport) {
            Throwable exception = new WidgetLoadException(event.getLogMessage());
            AppLogger.logException(exception);
        }

        if (mFooterContainer != null) {
            mFooterContainer.setVisibility(View.GONE);
            mFooterContainer.removeAllViews();
        }
        if (mFooterContainerHolder != null) {
            mFooterContainerHolder.setVisibility(View.GONE);
        }
        if (mContentContainer != null && getActivity() != null) {
            mContentContainer.removeAllViews();
            // This first error view has a click listener that does nothing; the retry view shown
            // after the purge is the one that reloads.
            showError(mContentContainer, -3, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }, false, ToolbarState.Default_Back);

        }

        // Both outcomes show the same retry view, so a failed purge still leaves the user a way to
        // reload.
        new PurgeProteusResourcesTask(getContext()) {
            @Override
            public void onError(Exception error) {
                if (WidgetFragment.this.getActivity() != null) {
                    showRetryWidget(event.getDetail());
                }
                super.onError(error);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                if (WidgetFragment.this.getActivity() != null) {
                    showRetryWidget(event.getDetail());
                }
            }
        }.execute();
    }

    @Subscribe
    public void onEvent(PopUpCallbackEvent popUpCallbackEvent) {
        // The first callback while a popup is showing starts the slide-down animation. Callbacks
        // arriving before it ends are queued, and all get onSuccess(null) once when it ends. With
        // no popup, the callback gets onError at once.
        if (mWrappedPopUpCallbacks == null) {
            mWrappedPopUpCallbacks = new ArrayList<>();
        }

        if (this.mPopupContainer != null && this.mPopupContainer.getChildCount() > 0) {
            mWrappedPopUpCallbacks.add(popUpCallbackEvent.callback);
            // A size of one means this callback started the queue, so only one animation runs. For
            // example, two events during one animation give two onSuccess calls and one animation.
            if (mWrappedPopUpCallbacks.size() == 1 && getContext() != null) {
                Animation slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_down);
                slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        WidgetFragment.this.mPopupContainer.setVisibility(View.GONE);
                        WidgetFragment.this.mPopupContainer.removeAllViews();
                        if (mWrappedPopUpCallbacks != null) {
                            for (CartActionCallback callback : mWrappedPopUpCallbacks) {
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                            }
                            mWrappedPopUpCallbacks = null;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                this.mPopupContainer.getChildAt(0).startAnimation(slideDownAnimation);
            } else if (getContext() == null) {
                if (mPopupContainer != null) {
                    mPopupContainer.setVisibility(View.GONE);
                    mPopupContainer.removeAllViews();
                }
            }
        } else if (null != popUpCallbackEvent.callback) {
            // No popup is showing, so there is nothing to dismiss and the caller is told through
            // onError.
            popUpCallbackEvent.callback.onError(null, null);
        }
    }

    @Subscribe
    public void onEvent(PopupViewEvent popupViewEvent) {

        if (this.mPopupContainer != null && popupViewEvent.getView() != null) {
            // The popup view is detached from any earlier parent, then replaces whatever the popup
            // container held.
            ViewUtils.removeParent(popupViewEvent.getView());

            this.mPopupView = popupViewEvent.getView();
            this.mPopupContainer.removeAllViews();
            this.mPopupContainer.addView(this.mPopupView);
            this.mPopupContainer.setVisibility(View.VISIBLE);

            if (getContext() != null) {
                Animation slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
                popupViewEvent.getView().startAnimation(slideUpAnimation);
            }
        }
    }

    @Override
    public void onFailure(String msg, int errorCode) {
        // Stops both the global loader and any page-level loading state, then asks the page to
        // refresh.
        hideLoader();
        getEventBus().post(new LoadingStateEvent("stopLoading", null));
        getEventBus().post(new PageRefreshEvent());
    }

    @Override
    public void onLockInPreferenceChange(String key) {
        // Only the lock-in preference key matters. A new checksum reloads the page, and the stored
        // value is updated after the comparison, so the same change does not reload twice.
        if (LockinStateManager.PREFERENCE_KEY.equalsIgnoreCase(key)) {
            int lockinChecksum = FlipkartApplication.getLockinStateManager().getLockinChecksum();
            if (lockinChecksum != this.lockinChecksum) {
                reloadPage();
            }
            this.lockinChecksum = lockinChecksum;
        }
    }

    /**
     * Hook for subclasses, called for page data errors other than 204 that come without a result.
     */
    protected void onPageDataErrorReceived(String message) {

    }

    /**
     * Hook for subclasses, called after fresh network data has been stored and rendered.
     */
    protected void onPageDataReceived(PageDataResponseContainer pageDataResponseContainer) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is registered only between onResume and onPause, so lock-in changes made in
        // the background are picked up by forceInvalidateCache instead.
        FlipkartApplication.getLockinStateManager().unregisterOnLockInPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FlipkartApplication.getLockinStateManager().registerOnLockInPreferenceChangeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that instantiateIdGenerator reads back, so a recreated builder
        // produces the same view ids.
        outState.putParcelable("id_generator_widget_fragment", fkWidgetBuilder != null ? fkWidgetBuilder.getIdGenerator() : null);
        if (fkWidgetBuilder != null) {
            fkWidgetBuilder.onSavedInstanceState(outState);
        }

        // Read back by forceInvalidateCache to detect a lock-in change across recreation.
        outState.putInt("lock_in_checksum", FlipkartApplication.getLockinStateManager().getLockinChecksum());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers again after onStop unregistered; the guard covers the first start, when
        // onActivityCreated has already registered.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        if (fkWidgetBuilder != null) {
            // Restarts a builder stopped in onStop.
            fkWidgetBuilder.startWidgetBuilder();
        }
    }

    @Override
    public void onStart(RenderableAction action) {
        //if there are places where specific type of loading is needed
        //(example : via LoadingStateEvent),please add that check here.
        if (eventBus != null && action != null && action.getType().equals("RESERVE")) {
            eventBus.post(new LoadingStateEvent("startLoading", null));
        } else {
            showLoader();
        }

    }

    @Override
    public void onStateUpdate(AppState state) {
        super.onStateUpdate(state);
        // A screen state asking for a reload rebuilds the page from scratch.
        if (state != null && state.getCurrentScreenState() != null
                && state.getCurrentScreenState().isTriggerPageReload()) {
            reloadPage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending tasks and requests and unregisters the bus, so results and events
        // are not handled while the fragment is stopped.
        if (widgetLoaderTask != null) {
            widgetLoaderTask.cancel(true);
        }

        if (fetchLayoutTask != null) {
            fetchLayoutTask.cancel(true);
        }
        widgetPageDataHandler.cancelRequests();

        if (proteusLayoutDataHandler != null) {
            proteusLayoutDataHandler.cancel();
        }
        eventBus.unregister(this);
        if (fkWidgetBuilder != null) {
            fkWidgetBuilder.stopWidgetBuilder();
        }
    }

    @Override
    public void onSuccess(CheckoutResponse response, RenderableAction action) {
        hideLoader();
    }

    @Override
    public void onWidgetResultLoad(final WidgetLoadResult result) {
        // Ignored once the fragment has no activity.
        if (getActivity() != null) {

            if (result != null) {
                pageDataResponseContainer = result.getPageDataResponseContainer();
                String layoutId = result.getPageDataResponseContainer().getLayoutResponseData().getPageLayout().getId();
                // Stored data is shown first, while the network request starts with the stored
                // page layout id and the stored result's map of expired widget data.
                widgetPageDataHandler.makeWidgetPageRequest(getActivity(), getWidgetPageRequestData(layoutId, result.getExpiredWidgetHashDataMap()), null);
                fkWidgetBuilder.createPageWidgets(result.getPageDataResponseContainer());
                // Layouts not in the cache are fetched, and proteusLayoutDataHandler renders the
                // page when they arrive; with none to fetch the page is rendered now.
                if (result.getUnavailableLayoutIdList().size() > 0) {
                    proteusLayoutDataHandler.getWidgetLayouts(getActivity(), result.getUnavailableLayoutIdList());
                } else {
                    if (mContentContainer != null) {
                        fkWidgetBuilder.createLayout(mContentContainer, FlipkartApplication.getProteusLayoutResponseCache(), null);
                    }
                }
            } else {
                // No stored page exists, so the request is made with null layout id and map; the
                // first render waits for onPageResponseReceived.
                widgetPageDataHandler.makeWidgetPageRequest(getActivity(), getWidgetPageRequestData(null, null), null);
            }
        }
    }

    @Override
    public void openDialogFragment(AsmPopupEvent event) {

    }

    public void performUpdateOnDataReceived(PageDataResponseContainer pageDataResponseContainer) {
    }

    /**
     * Order matters: pending loads are cancelled first so their results cannot land on the new
     * builder. Then the data and builder are discarded, the progress bar is shown and the page is
     * built again.
     */
    public void reloadPage() {
        if (widgetLoaderTask != null) {
            widgetLoaderTask.cancel(true);
            widgetLoaderTask = null;
        }
        if (widgetPageDataHandler != null) {
            widgetPageDataHandler.cancelRequests();
        }
        // With no data, buildPage starts a new LoadWidgetTask instead of reusing the old data.
        pageDataResponseContainer = null;
        if (fkWidgetBuilder != null) {
            fkWidgetBuilder.stopWidgetBuilder();
            fkWidgetBuilder.destroyWidgetBuilderView();
            fkWidgetBuilder.destroyWidgetBuilder();
            // With the builder null, buildPage creates a new one; instantiateIdGenerator then
            // finds neither a builder nor a bundle and returns null.
            fkWidgetBuilder = null;
        }
        showPageLoadingState();
        buildPage(null);
    }

    @Override
    public void removeBottomSheet() {
        removeBottomSheetFragment();
    }

    /**
     * The fragment transaction is skipped after state is saved or while detached, but the fade
     * background and the sheet views are always cleared.
     */
    void removeBottomSheetFragment() {
        if (mBottomSheetContainer != null) {
            Fragment fragment = getBottomSheetFragment();
            if (fragment != null && !getChildFragmentManager().isStateSaved()) {
                if (!isDetached()) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
            mFadeBackground.setVisibility(View.GONE);
            mBottomSheetContainer.removeAllViews();
        }
    }

    /**
     * Any exception while swapping the error view for the progress bar is logged and swallowed.
     */
    void removeErrorViewAndShowProgress() {
        try {
            if (mContentContainer != null) {
                View childAt = mContentContainer.findViewById(R.id.error_layout);
                mContentContainer.removeView(childAt);
                showPageLoadingState();
            }
        } catch (Exception e) {
            AppLogger.printStackTrace(e);
        }
    }

    public void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Lets a caller supply page data that buildPage reuses when no saved state is given.
     */
    public void setPageDataResponseContainer(PageDataResponseContainer pageDataResponseContainer) {
        this.pageDataResponseContainer = pageDataResponseContainer;
    }

    /**
     * Shows the bottom sheet.
     * appbar can also be collapsed on show of bottom sheet by using collapseAppBar as true
     *
     * @param collapseAppBar whether to collapse the appbar or not
     */
    @Override
    public void showBottomSheet(boolean collapseAppBar) {
        if (mFadeBackground != null && mBottomSheetContainer != null && mBottomSheetBehaviorExtended != null) {
            mBottomSheetContainer.setVisibility(View.VISIBLE);
            mBottomSheetBehaviorExtended.setState(BottomSheetBehavior.STATE_EXPANDED);

            mFadeBackground.setVisibility(View.VISIBLE);
            mFadeBackground.animate().alpha(0.5f)
                    .setListener(null);

            if (appBarLayout != null) {
                // The app bar counts as expanded when its bottom equals its height, that is, when
                // none of it has scrolled off. For example, height 168 and bottom 168 give true,
                // while bottom 40 gives false.
                appbarExpanded = (appBarLayout.getHeight() - appBarLayout.getBottom()) == 0;
                if (appbarExpanded && collapseAppBar) {
                    appBarLayout.setExpanded(false);
                }
                // Scrolling is disabled while the sheet is open; the sheet's close callback
                // enables it again.
                disableAppBar(true);
            }
        }
    }

    @Override
    public void showLoader() {

        if (eventBus != null) {
            // Without a bus, for example before onCreate, no loader is shown.
            eventBus.post(new ProgressLoaderEvent(true, "GLOBAL_PROGRESS_LOADER"));
        }
    }

    protected void showPageLoadingState() {
        if (mContentContainer != null) {
            // removeAllViews also detaches the progress bar if it was already in this container,
            // so adding it again does not fail.
            mContentContainer.removeAllViews();
            if (mLoadingProgressBar != null) {
                mContentContainer.addView(mLoadingProgressBar);
                mLoadingProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Expands the app bar so the error is visible. The retry click removes the error view, shows
     * progress and reloads the page from scratch.
     */
    void showRetryWidget(String detail) {
        if (mContentContainer != null && getActivity() != null) {
            mContentContainer.removeAllViews();
            if (getView() != null && appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }

            showError(mContentContainer, -2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeErrorViewAndShowProgress();
                    reloadPage();
                }
            }, false, ToolbarState.Default_Back, false, detail);
        }
    }

    @Override
    public void trackPermissionStatus(DGEvent permissionEvent) {
        // Forwards to the context manager without a null check.
        getContextManager().ingestEvent(permissionEvent);
    }

    @Override
    public void updateOnWidgetLoadedInBackground() {

    }

    private void addV4BottomSheetDialogFragment(WidgetDetails widgetModel, WidgetFactory registeredWidgets) {
        //create bottom sheet dialog fragment
        BaseWidgetView widgetV4 = registeredWidgets.get(registeredWidgets.get(widgetModel.getWidget_type(), null, widgetModel));

        // Any open widget dialog or sheet is dismissed first, so only one is shown.
        onEvent(new DismissWidgetDialogsEvent());

        //assign bottom sheet dialog fragment
        bottomSheetV4DialogFragment = BottomSheetV4DialogFragment.newInstance(widgetModel, widgetV4);
        // Shown only while resumed; otherwise the new dialog is kept in the field but not shown.
        if (bottomSheetV4DialogFragment != null && isResumed()) {
            bottomSheetV4DialogFragment.show(getChildFragmentManager(), "WidgetBottomSheetDialogFragment");
        }
    }

    private void addV4DialogFragment(WidgetDetails widgetModel, WidgetFactory registeredWidgets) {
        //create and assign widget dialog fragment
        BaseWidgetView widgetV4 = registeredWidgets.get(registeredWidgets.get(widgetModel.getWidget_type(), null, widgetModel));
        onEvent(new DismissWidgetDialogsEvent());
        widgetDialogV4Fragment = WidgetDialogV4Fragment.newInstance(widgetModel, widgetV4);
        if (widgetDialogV4Fragment != null && isResumed()) {
            widgetDialogV4Fragment.show(getChildFragmentManager(), "popupDialog");
        }
    }

    private void askForPermission() {
        if (!PermissionUtils2.hasPermissionGroup(getActivity(), PermissionGroupType.ACCESS_LOCATION)) {
            // The dialog is configured with title, description and settings texts from string
            // resources and attached to this fragment, which receives the result as
            // PermissionCallback.
            PermissionDialog permissionDialog = new PermissionDialog(PermissionGroupType.ACCESS_LOCATION, "location", 1);
            permissionDialog.setTitle(getActivity().getString(R.string.allow_location_access_title))
                    .setDescription(getActivity().getString(R.string.allow_location_access_permission))
                    .setGoToSettingsTitle(getActivity().getString(R.string.allow_location_access_title))
                    .setGoToSettingsDescription(getActivity().getString(R.string.allow_location_access_permission_settings))
                    .setPermissionDialogType(1);
            permissionDialog.setFragment(this).show();
        }
    }

    /**
     * Returns the cached layout for the given widget layout id, or null if it is not available.
     */
    private JsonObject extractLayoutFromId(String layoutId, PageDataResponseContainer pageDataResponseContainer) {
        LayoutResponseData layoutResponseData = pageDataResponseContainer.getLayoutResponseData();
        JsonObject layoutObject = null;
        if (layoutResponseData != null) {
            Map<String, LayoutData> layoutMap = layoutResponseData.getWidgetLayoutMap();
            // The id is a key of the widget layout map. Its LayoutData id is what the cache is
            // keyed by, so the two ids may differ.
            if (layoutMap.containsKey(layoutId)) {
                ProteusLayoutResponse response = FlipkartApplication.getProteusLayoutResponseCache().get(layoutMap.get(layoutId).id);
                if (response != null) {
                    layoutObject = response.layout;
                }
            }
        }
        return layoutObject;
    }

    private boolean forceInvalidateCache(Bundle savedInstanceState) {
        boolean invalidateCache = false;
        int lockinChecksum = FlipkartApplication.getLockinStateManager().getLockinChecksum();
        // The first call adopts the current checksum, so a fresh fragment does not reload itself.
        if (this.lockinChecksum == -1) {
            this.lockinChecksum = lockinChecksum;
        }

        if (savedInstanceState != null) {
            int checksum = savedInstanceState.getInt("lock_in_checksum", -1);
            // With saved state, only a stored checksum that differs from the current one forces a
            // reload. For example, saved 37 and current 42 give true; a missing key reads -1 and
            // gives false.
            if (checksum != -1 && checksum != lockinChecksum) {
                invalidateCache = true;
            }
        } else {
            // Without saved state, the remembered checksum is compared and then updated. For
            // example, remembered 42 and current 50 give true once, after which both are 50.
            if (this.lockinChecksum != lockinChecksum) {
                invalidateCache = true;
                this.lockinChecksum = lockinChecksum;
            }
        }
        return invalidateCache;
    }

    private boolean handleBackPressWithBackPress() {
        if (mBottomSheetContainer != null && mBottomSheetBehaviorExtended != null) {
            // The back press is consumed only while the sheet is expanded. With a sheet fragment
            // present, the result depends on that fragment and the parent is not asked; without
            // one, an expanded sheet is hidden.
            boolean consumeEvent = (mBottomSheetBehaviorExtended.getState() == BottomSheetBehavior.STATE_EXPANDED);
            FragmentManager childFragmentManager = getChildFragmentManager();
            // The tagged fragment is cast to FlipkartBaseFragmentV3, so only fragments of that
            // type may be added under "bottom_sheet_tag".
            FlipkartBaseFragmentV3 fragment = (FlipkartBaseFragmentV3) childFragmentManager.findFragmentByTag("bottom_sheet_tag");
            if (fragment != null) {
                return consumeEvent && fragment.handleBackPress();
            } else if (consumeEvent) {
                hideBottomSheet();
                return true;
            }
        }
        return super.handleBackPress();
    }

    /**
     * Posted to make the fragment ask for location permission.
     */
    public static class LocationPermissionResolverEvent {

    }

    /**
     * Carries a page name and callback; the base fragment takes no action on it, and subclasses
     * may override the handler.
     */
    public static class PageCallbackRequest {
        private final String pageName;
        private final CartActionCallback callback;

        public PageCallbackRequest(String pageName, CartActionCallback callback) {
            this.pageName = pageName;
            this.callback = callback;
        }

        public CartActionCallback getCallback() {
            return callback;
        }

        public String getPageName() {
            return pageName;
        }
    }

    public static class PopUpCallbackEvent {
        /**
         * Package-private so the popup handler can read it directly; it may be null.
         */
        CartActionCallback callback;

        public PopUpCallbackEvent(CartActionCallback callback) {
            this.callback = callback;
        }
    }

    public static class PopupViewEvent {
        /**
         * The view to show as a popup; it is detached from any earlier parent before being added.
         */
        private View view;

        public PopupViewEvent(View mPopUpView) {
            this.view = mPopUpView;
        }

        public View getView() {
            return view;
        }
    }

    public static class FooterViewEvent {
        private View footerView;
        /**
         * Defaults to false when the one-argument constructor is used.
         */
        private boolean showAnimation;

        public FooterViewEvent(View footerView) {
            this.footerView = footerView;
        }

        public FooterViewEvent(View footerView, boolean showAnimation) {
            this.footerView = footerView;
            this.showAnimation = showAnimation;
        }

        public View getFooterView() {
            return footerView;
        }

        public boolean shouldShowAnimation() {
            return showAnimation;
        }
    }

    /**
     * Posted to hide and clear the footer.
     */
    public static class FooterHideEvent {

    }

    /**
     * Error event handled by onEvent(ErrorEvent2). logMessage goes into the reported exception and
     * detail into the retry view. Only the last two constructors can turn reporting off.
     */
    public static class ErrorEvent2 {
        private final String logMessage;
        private final String detail;
        public final boolean shouldReport;

        public ErrorEvent2(int nodeTypeValue, int viewTypeValue) {
            // For example, arguments 3 and 5 give "view type '3' but size was '5'".
            this.logMessage = String.format("view type '%d' but size was '%d'", nodeTypeValue, viewTypeValue);
            this.shouldReport = true;
            this.detail = "";
        }

        public ErrorEvent2(WidgetType widgetType, String widgetId) {
            // A null type or id appears as the text "null" in the message.
            this.logMessage = String.format("%s with id '%s' was null.", widgetType != null ? widgetType.name() : "null", widgetId == null ? "null" : widgetId);
            this.shouldReport = true;
            this.detail = "";
        }

        public ErrorEvent2(String logMessage) {
            this.logMessage = logMessage;
            this.shouldReport = true;
            detail = "";
        }

        public ErrorEvent2(String key, int nodeType) {
            // Node type 0 describes a layout id and 2 a view id; any other value describes a
            // layout key.
            switch (nodeType) {
                case 0: {
                    this.logMessage = String.format("layout with id '%s' not found", key);
                    break;
                }
                case 2: {
                    this.logMessage = String.format("view with id '%s' not found", key);
                    break;
                }
                default: {
                    this.logMessage = String.format("layout with KEY '%s' not found", key);
                    break;
                }
            }
            this.shouldReport = true;
            detail = "";
        }

        public ErrorEvent2(String logMessage, boolean shouldReport) {
            this.logMessage = logMessage;
            this.shouldReport = shouldReport;
            detail = "";
        }

        public ErrorEvent2(String logMessage, boolean shouldReport, String detail) {
            this.logMessage = logMessage;
            this.shouldReport = shouldReport;
            this.detail = detail;
        }

        /**
         * Package-private; the error handler passes it to the retry view.
         */
        String getDetail() {
            return detail;
        }

        public String getLogMessage() {
            return logMessage;
        }
    }

}
