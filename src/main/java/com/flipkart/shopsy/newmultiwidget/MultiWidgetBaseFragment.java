/*
 * Runs a page assembled from widget rows held in a content provider. Up to five cursor loaders,
 * keyed by integer id (1 page widgets, 2 screen data, 3 forced update, 4 app bar widgets, 5 guided
 * navigation), each query a URI built from the screen name. Finished cursors are routed to
 * subclass hooks such as handleData, updateScreen and checkForAppbarWidget. The arguments bundle
 * is the shared state: processExtras and the data-governance helper copy screen name, flags and
 * impression ids out of it, and onStateUpdate rewrites it when a deep-link change targets this
 * page, then restarts the loaders. Load errors appear either as a snackbar whose retry forces an
 * update or as a full-screen error whose click restarts loaders 2 and 1. Widget navigation goes
 * through WidgetDispatchTask and then to the attached BottomSheetDismissListener.
 */
package com.flipkart.shopsy.newmultiwidget;

import app.redux.actions.UpdateChangeUriStateAction;
import app.bottombar.BottomBarUtils;
import app.crash.CrashLogger;
import app.event.ResponseDataEvent;
import cyvalor.CyvaLorItem;
import model.product.ProductModel;
import loaders.CursorLoaderFactory;
import app.log.Logger2;
import app.model8.Pricing;
import app.model8.Tracking;
import app.cart.model.NavigationData;
import app.dalvorix.PageViewTracker;
import app.analytics2.OmnitureTracker;
import app.analytics2.PageViewTracking;
import app.ui.BaseComponent;
import ui.DeliveryAddressText;
import app.ui.TitleText;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.MainActivityCallbacks;
import com.flipkart.shopsy.activity.MainActivityCallbacksWrapper;
import com.flipkart.shopsy.analytics.AnalyticsBatchManager;
import com.flipkart.shopsy.customviews.FkToolBarBuilder;
import com.flipkart.shopsy.customviews.ToolbarUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.newmultiwidget.ui.WidgetDispatchTask;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SearchWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.utils.InnerPageActionHandler;
import com.flipkart.shopsy.newmultiwidget.utils.RedirectionHandler;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.data.provider.PageDataCursor;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.browse.QueryCursorLoader;
import com.flipkart.shopsy.datagovernance.BaseDGHelper;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentEngagement;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.DeepLinkAction;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base that acts as the loader callback for every id it starts and as the click listener
 * for the full-screen error retry; subclasses must supply getScreenName, handleData and
 * updateScreen.
 */
public abstract class MultiWidgetBaseFragment extends FlipkartBaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener,
        MultiWidgetCallback, SearchWidgetCallback, PermissionActionCallback {
    /**
     * Written by processExtras, by the data-governance helper and by onStateUpdate, then read by
     * toolBarSetup and getPageDescriptor; for example, a screen-name argument "clp" with
     * KEY_SCREEN_ID "abc" becomes "clp/abc".
     */
    public String SCREEN_NAME = "";
    protected String screenId;
    /**
     * Taken in onAttach from the parent fragment or the host context and cleared in onDetach; it
     * receives dispatched module actions and close presses made inside a bottom sheet.
     */
    protected BottomSheetDismissListener callback;
    protected String layoutId;
    protected String dataKey;
    protected AppPerfTrackerConsolidated loadTraceV4Tracker;
    protected String pageTitle = "";
    protected ProgressBar progressBar;
    /**
     * Makes paintBackground apply a colour only once; onClick, refreshPage(true) and
     * refreshToolBar set it back to false so the next screen cursor can repaint.
     */
    protected boolean isBackgroundPainted = false;
    protected boolean showToolBar = true;
    protected boolean isFillActionBar = true;
    protected boolean insideTabView = false;
    protected String baseImpressionId;
    protected ImpressionInfo tabImpressionId;
    protected AppBarLayout appBarLayout;
    protected String dgCurrentPageName;
    protected String dgCurrentPageType;
    /**
     * Set by the snackbar retry and cleared when loader 3 finishes, so repeated retry taps while a
     * forced update is running do not restart it.
     */
    boolean forceLoaderStarted = false;
    protected Snackbar snackbar;

    /**
     * Fallback loader for ids 1, 3, 4, 5 and unknown ids when there is no screen name; the mapper
     * wraps results in WidgetModelCursor, the type onLoadFinished casts to for ids 1 and 4.
     */
    protected static CursorLoaderFactory createEmptyMWCursorLoader(Context context) {
        return new CursorLoaderFactory(context, new CursorLoaderFactory.CursorMapper() {

            @Override
            public Cursor create(Cursor cursor) {
                return new WidgetModelCursor(cursor);
            }
        });
    }

    /**
     * Fallback for id 2 when there is no screen name; the mapper wraps results in PageDataCursor
     * so the cast in onLoadFinished for id 2 holds.
     */
    protected static CursorLoaderFactory createEmptyScreenCursorLoader(Context context) {
        return new CursorLoaderFactory(context, new CursorLoaderFactory.CursorMapper() {

            @Override
            public Cursor create(Cursor cursor) {
                return new PageDataCursor(cursor);
            }
        });
    }

    /**
     * Tells the fragment-scoped GuidedNavigationHelper that the host view is going away; called
     * from onDestroyView.
     */
    private void destroyTTS() {
        ViewModelProviders.of(this).get(GuidedNavigationHelper.class).onHostDestroyView();
    }

    /**
     * @return the primary title from the arguments, if it is a string
     */
    private String getKeyTitlePrimary() {
        String titlePrimary = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            Object value = bundle.get("KEY_TITLE_PRIMARY");
            if (value instanceof String) {
                titlePrimary = (String) value;
            }
        }
        return titlePrimary;
    }

    /**
     * Folds screen names that start with either known prefix down to the prefix, so
     * "Interstitial_bottom_sheet_pp/123" is tracked as "Interstitial_bottom_sheet_pp"; the
     * constructor that takes the primary title is used only when that argument is a non-empty
     * string.
     */
    private PageViewTracker getDalvoRixInfoBuilder() {
        String screenName = getScreenName();
        String titlePrimary = getKeyTitlePrimary();

        if (screenName != null) {
            if (screenName.startsWith("Interstitial_bottom_sheet_pp")) {
                screenName = "Interstitial_bottom_sheet_pp";
            } else if (screenName.startsWith("PRODUCT_REVIEW_IMAGE_BUCKET_GALLERY_PAGE")) {
                screenName = "PRODUCT_REVIEW_IMAGE_BUCKET_GALLERY_PAGE";
            }
        }

        return !TextUtils.isEmpty(titlePrimary) ?
                new PageViewTracker(screenName, screenId, titlePrimary, getMarketplace())
                : new PageViewTracker(screenName, screenId, getMarketplace());
    }

    /**
     * Joins the new screen name and page key with a slash: "store" and "k1" give "store/k1", only
     * "k1" gives "k1", only "store" gives "store/", and neither gives an empty string.
     */
    private String getScreenNameAlongWithPageKey(DeepLinkAction changeState) {
        StringBuilder screenName = new StringBuilder();

        String nextScreenName = changeState.getNewScreenName();
        if (!TextUtils.isEmpty(nextScreenName)) {
            screenName.append(nextScreenName).append("/");
        }

        String newPageKey = changeState.getNewPageKey();
        if (!TextUtils.isEmpty(newPageKey)) {
            screenName.append(newPageKey);
        }
        return screenName.toString();
    }

    /**
     * Builds an indefinite snackbar whose retry action starts forced-update loader 3; returns null
     * when the fragment has no view, and callers check for that.
     */
    private Snackbar getSnackBar(String message) {
        View view = this.getView();
        if (view != null) return Snackbar
                .make(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.snackbar_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!forceLoaderStarted) {
                            forceLoaderStarted = true;
                            beginLoader(3);
                        }
                    }
                });
        else return null;
    }

    /**
     * Passes the screen cursor's page-level events to InnerPageActionHandler; it does nothing when
     * the map is null or empty, the arguments are missing or the screen name is empty.
     */
    private void handlePageEvent(PageDataCursor pageDataCursor) {
        HashMap<String, NavigationData> eventMap = pageDataCursor.getEventsMap();
        Bundle extras = getArguments();
        if (eventMap == null || eventMap.isEmpty() || extras == null) return;
        String screenName = getScreenName();
        if (TextUtils.isEmpty(screenName)) return;
        InnerPageActionHandler.handleInnerPageActions(getActivity(), screenName, eventMap);
    }

    /**
     * When the screen cursor carries a redirection object, hands it to RedirectionHandler with
     * this page's screen URI and a homepage page context; the content resolver is null if the
     * fragment has no context.
     */
    private void handleRedirection(PageDataCursor pageDataCursor) {
        Pricing redirectionObject = pageDataCursor.getRedirectionObject();
        if (redirectionObject != null) {
            ContentResolver contentResolver = getContext() != null ? getContext().getContentResolver() : null;
            Uri pageUri = MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(getScreenName());
            RedirectionHandler.handleRedirection(redirectionObject, this, new WidgetPageContext2(PageTypeUtils.HomePage, null, null, getContextManager()), pageUri, contentResolver);
        }
    }

    /**
     * Listener for the toolbar title widget: it dispatches the navigation with a CLP page context,
     * records a menu-click engagement with the data-governance context manager when there is one,
     * and sends an analytics event chosen by the clicked component's type.
     */
    private FkToolBarBuilder.MenuClickListener titleWidgetClickListener() {
        return (navigationData, valueWrapper) -> {
            if (navigationData != null) {
                ContextManager contextManager = getContextManager();
                WidgetPageContext2 pageContext = new WidgetPageContext2(PageTypeUtils.CLP, null, null, contextManager);
                dispatch(navigationData, pageContext);
                String containerName = StringUtils.fetchString(navigationData.extras, "screenName");
                TrackingParams trackingParams = new TrackingParams(valueWrapper.tracking);
                ImpressionInfo impressionInfo = ImpressionInfo.instantiate(trackingParams, baseImpressionId);
                if (contextManager != null) {
                    contextManager.ingestEvent(new DiscoveryContentEngagement(trackingParams.getPosition(), impressionInfo, null, impressionInfo, trackingParams.getContentType(), 0, DiscoveryContentEngagement.INTERACTION_TYPE.MENU_L0_CLICK, null));
                }
                // The analytics branch runs only when the navigation has a title; title text
                // components send a menu click, and delivery-address components send an address
                // click.
                if (navigationData.title != null) {
                    BaseComponent component = valueWrapper.value;
                    if (component instanceof TitleText) {
                        TitleText titleText = (TitleText) component;
                        if (titleText != null && titleText.text != null) {
                            OmnitureTracker.sendMenuL0Click(trackingParams, titleText.text, navigationData.title, containerName);
                        }
                    } else if (component instanceof DeliveryAddressText) {
                        OmnitureTracker.sendDeliveryAddressClick();
                    }
                }
            }
        };
    }

    /**
     * Starts screen data, page widgets and app bar widgets; forced update (3) and guided
     * navigation (5) are started only on demand.
     */
    protected void beginAllLoaders() {
        beginLoader(2);
        beginLoader(1);
        beginLoader(4);
    }

    /**
     * Restarts an existing loader rather than reusing its cached result, so the query runs again
     * with the current screen name and URI; it does nothing while the fragment has no host.
     */
    protected void beginLoader(int loaderId) {
        if (getHost() != null) {
            LoaderManager loaderManager = getLoaderManager();
            Loader loader = loaderManager.getLoader(loaderId);
            if (loader == null) {
                loaderManager.initLoader(loaderId, null, this);
            } else {
                loaderManager.restartLoader(loaderId, null, this);
            }
        }
    }

    /**
     * A non-empty app bar cursor is handed to putViewWithBehavior, while an empty one clears both
     * the app bar and the bottom bar; container padding is recomputed in both cases.
     */
    protected void checkForAppbarWidget(WidgetModelCursor cursor) {
        if (cursor.moveToFirst()) {
            putViewWithBehavior(cursor);
        } else {
            removeWidgetsFromAppbar();
            removeWidgetsFromBottomBar();
        }
        changeContainerPadding();
    }

    /**
     * No-op hook; subclasses override it to adjust padding after the app bar contents change.
     */
    protected void changeContainerPadding() {
    }

    /**
     * Destroys the same three loaders beginAllLoaders starts; an IllegalStateException from the
     * loader manager is logged to the crash logger instead of being thrown.
     */
    protected void closeAllLoaders() {
        try {
            final LoaderManager loaderManager = getLoaderManager();
            loaderManager.destroyLoader(2);
            loaderManager.destroyLoader(1);
            loaderManager.destroyLoader(4);
        } catch (IllegalStateException e) {
            CrashLogger.logException(e);
        }
    }

    /**
     * Adds the current marketplace to non-empty extras that lack it, then resolves the action in
     * WidgetDispatchTask; the widget position falls back to -1 when there is no page info, and
     * nothing happens without a context.
     */
    @Override
    public void dispatch(NavigationData navigationData, WidgetPageContext2 widgetPageContext) {
        if (!StringUtils.isNullOrEmpty(navigationData.extras) && !navigationData.extras.containsKey("marketplace"))
            navigationData.extras.put("marketplace", getMarketplace());
        Context context = getContext();
        if (context == null) {
            return;
        }

        new WidgetDispatchTask(context, widgetPageContext.pageType, (widgetPageContext.widgetPageInfo != null) ? widgetPageContext.widgetPageInfo.getWidgetPosition() : -1, widgetPageContext.contextManager, widgetPageContext.widgetInfo, tabImpressionId, baseImpressionId) {
                            @Override
                            protected void onPostExecute(RenderableAction actionToPerform) {
                                super.onPostExecute(actionToPerform);
                                // The result is forwarded only while a callback exists, the action
                                // is non-null and the fragment is still resumed, so results that
                                // arrive after leaving the page are dropped; position -1 is sent
                                // as null.
                                if (callback != null && actionToPerform != null && isResumed()) {
                                    callback.dispatch(navigationData, new ModuleAction(actionToPerform, pageType, (widgetPosition > -1) ? widgetPosition : null));
                                }
                            }
                        }.execute(navigationData);
    }

    @Override
    public FlipkartBaseFragment.PageDescriptor getPageDescriptor() {
        // Built from the layout and data-key arguments copied in processExtras and the current
        // SCREEN_NAME.
        return new FlipkartBaseFragment.PageDescriptor(layoutId, dataKey, null, SCREEN_NAME, null);
    }

    /**
     * Page name and type come from PageViewTracker, with the data-governance page name and type
     * from the arguments passed in; a breadcrumb is pushed to the crash logger on each call, and
     * PageDetails takes the type before the name.
     */
    @Override
    public FlipkartBaseFragment.PageDetails getPageDetails() {
        PageViewTracker mPageViewTracker = getDalvoRixInfoBuilder();
        String evar50 = mPageViewTracker.getPageName(dgCurrentPageName);
        String evar53 = mPageViewTracker.getPageType(dgCurrentPageType);
        CrashLogger.pushAndUpdate("MultiWidget pageName : " + SCREEN_NAME + " : " + screenId + ":" + pageTitle + ":" + evar50);
        return new FlipkartBaseFragment.PageDetails(evar53, evar50);
    }

    /**
     * Reads the page_url argument, which onStateUpdate may replace; it is used in loader URIs and
     * in load-trace bookkeeping.
     */
    public String getPageUrl() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("page_url") : null;
    }

    /**
     * Wraps the activity callbacks: inside a bottom sheet with a callback, close notifies the
     * callback instead of the default, and opening guided navigation with no action starts loader
     * 5. Returns null when the activity does not implement MainActivityCallbacks.
     */
    @Override
    protected MainActivityCallbacks getToolbarInterface() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivityCallbacks) {
            return new MainActivityCallbacksWrapper((MainActivityCallbacks) activity) {
                @Override
                public void onClosePressed() {
                    if (callback != null && isInBottomSheet()) {
                        callback.onClosed();
                    } else {
                        super.onClosePressed();
                    }
                }

                @Override
                public void openGuidedNavigation(RenderableAction ga) {
                    if (ga == null) {
                        // no action: load the guided navigation for the whole page
                        OmnitureTracker.sendCyvaLorHelpButtonClick(false);
                        beginLoader(5);
                    } else {
                        super.openGuidedNavigation(ga);
                    }
                }
            };
        }
        return null;
    }

    /**
     * Chooses a snackbar when the list already shows items, so loaded content stays visible;
     * otherwise, including with no adapter, it shows the full-screen error.
     */
    protected void handleErrorScreen(RecyclerView recyclerView, ToolbarState toolbarState, String errorMessage) {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            showBottomError(errorMessage);
        } else {
            showScreenError(toolbarState, isClosable(), errorMessage);
        }
    }

    /**
     * For each non-null item, tags the container with the item's id and passes both to the helper;
     * each pass overwrites the tag, so the last non-null item's id remains. Nothing runs unless
     * the list is non-null and the fragment is added.
     */
    public void handleGuidedNavigation(View componentContainer, List<CyvaLorItem> list) {
        if (list != null && isAdded()) {
            for (int i = 0, count = list.size(); i < count; i++) {
                GuidedNavigationHelper guidedNavigationHelper = ViewModelProviders.of(this).get(GuidedNavigationHelper.class);
                CyvaLorItem item = list.get(i);
                if (item != null) {
                    componentContainer.setTag(R.id.tag_id, item.gnId);
                    guidedNavigationHelper.handleGuidedNavigation(componentContainer, item);
                }
            }
        }
    }

    /**
     * Runs guided navigation for the page's primary element only when the id is non-empty, the map
     * has that key and getGNContainer returns a view.
     */
    protected void handlePageLevelCyvaLor(String primaryElementId, Map<String, List<CyvaLorItem>> navMap) {
        if (!TextUtils.isEmpty(primaryElementId) && navMap != null && navMap.containsKey(primaryElementId)) {
            View view = getGNContainer();
            if (view != null)
                handleGuidedNavigation(view, navMap.get(primaryElementId));
        }
    }

    /**
     * Shows the progress bar while data loads and removes it from layout otherwise; it does
     * nothing before the bar is set.
     */
    protected void handleProgressBarVisibility(boolean isDataLoading) {
        if (progressBar != null) {
            progressBar.setVisibility(isDataLoading ? View.VISIBLE : View.GONE);
        }
    }

    protected void hideBottomError() {
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
    }

    /**
     * Hides the error_layout view only if it is currently visible; onClick calls this before
     * retrying.
     */
    protected void hideErrorLayout() {
        View mainView = getView();
        if (mainView != null) {
            View errorView = mainView.findViewById(R.id.error_layout);
            if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Data-governance setup reads the arguments: page name, page type and SCREEN_NAME are set
     * before getPageDetails runs below, because getPageDetails builds tracking names from them. A
     * "flyout" screen stops app navigation updates, a tab page takes its navigation context from
     * the parent, and any other page creates a new context using the marketplace from saved state.
     */
    @Override
    protected BaseDGHelper initializeDG(Bundle savedInstanceState) {
        return new BaseDGHelper(savedInstanceState, getActivity(), getArguments()) {
            @Override
            public void assignNavigationContextValues(Bundle savedInstanceState) {
                ContextManager contextManager = getContextManager();
                if (contextManager != null) {
                    Bundle args = MultiWidgetBaseFragment.this.getArguments();
                    if (args != null) {
                        String findingMethod = args.getString("DG_FINDING_METHOD");
                        ImpressionInfo impressionId = DGEventsController.instantiate(args);
                        dgCurrentPageName = args.getString("DG_PAGE_NAME");
                        dgCurrentPageType = args.getString("DG_PAGE_TYPE");
                        // Assigned unconditionally, so it becomes null when the argument is
                        // absent, whereas processExtras only copies a non-empty value.
                        SCREEN_NAME = args.getString("MULTI_WIDGET_SCREEN_NAME");
                        if (!TextUtils.isEmpty(SCREEN_NAME) && "flyout".equalsIgnoreCase(SCREEN_NAME)) {
                            contextManager.setDoNotUpdateAppNavigation(true);
                        }
                        if (args.getBoolean("KEY_INSIDE_TAB_VIEW", false)) {
                            contextManager.assignNavigationContextFromParent();
                        } else {
                            PageDetails pageDetails = getPageDetails();
                            String mMarketPlace = savedInstanceState != null ? savedInstanceState.getString("marketplace") : null;
                            contextManager.createNavContext(null, impressionId, findingMethod, pageDetails.pageName, pageDetails.pageId, null, mMarketPlace);
                        }
                    }
                }
            }

            @Override
            public PageDetails getPageDetails() {
                return MultiWidgetBaseFragment.this.getPageDetails();
            }
        };
    }

    @Override
    protected boolean isClosable() {
        // Only bottom-sheet pages show a close control on the error screen.
        return isInBottomSheet();
    }

    protected boolean isInBottomSheet() {
        return getArguments() != null && getArguments().getBoolean("KEY_IN_BOTTOM_SHEET", false);
    }

    /**
     * Sent as the isSecureFetch query parameter on the page-widget and forced-update URIs.
     */
    protected boolean isSecureFetchCall() {
        Bundle args = getArguments();
        return args != null && args.getBoolean("isSecureFetch");
    }

    /**
     * The parent fragment is preferred over the host context as the callback; when neither
     * implements BottomSheetDismissListener, attaching fails with ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment checkParent = getParentFragment();
        if (checkParent instanceof BottomSheetDismissListener) callback = (BottomSheetDismissListener) checkParent;
        else if (context instanceof BottomSheetDismissListener) callback = (BottomSheetDismissListener) context;
        else {
            throw new ClassCastException(context.getClass().getName() + " must implement MultiWidgetBaseFragment.Callback");
        }
    }

    @Override
    public void onClick(View v) {
        hideErrorLayout();
        handleProgressBarVisibility(true);
        isBackgroundPainted = false;
        beginLoader(2);
        beginLoader(1);
    }

    /**
     * Maps each loader id to a URI derived from the screen name; when the name is empty, or the id
     * is unknown, an empty loader of the matching cursor type is returned so the casts in
     * onLoadFinished still hold.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader;
        String pageUniqueName = getScreenName();
        boolean isFromBackState = isFromBackState();
        boolean isSecureFetchCall = isSecureFetchCall();
        Context context = getContext();
        switch (id) {
            // Only in-page widgets (widget_behavior 0) that have data or a client data provider,
            // ordered by position; the URI carries isBackCall and isSecureFetch, for example
            // isBackCall=false&isSecureFetch=true.
            case 1: // page widgets
                if (pageUniqueName != null && !pageUniqueName.isEmpty()) {
                    Uri uri = MultiWidgetContract.WidgetTable.getPageLoadUri(pageUniqueName, getScreenType(), getPageUrl())
                            .buildUpon().appendQueryParameter("isBackCall", String.valueOf(isFromBackState)).build()
                            .buildUpon().
                                    appendQueryParameter("isSecureFetch", String.valueOf(isSecureFetchCall)).build();
                    loader = new WidgetQueryLoader(context, uri, MultiWidgetProviderUtils.getWidgetDefaultProjection(),
                            "(data IS NOT NULL OR data_provider = 'client' ) AND widget_behavior = 0"
                            , null, "widget_details_v4.widget_position");
                } else {
                    loader = createEmptyMWCursorLoader(context);
                }
                break;
            // Selects the single screen row by name; ScreenQueryLoader wraps it in PageDataCursor.
            case 2: // screen data
                if (!TextUtils.isEmpty(pageUniqueName)) {
                    Uri screenUri = MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(pageUniqueName);
                    loader = new ScreenQueryLoader(context, screenUri, null,
                            "screen_name = ? "
                            , new String[]{pageUniqueName}, null);
                } else
                    loader = createEmptyScreenCursorLoader(context);
                break;
            // The forced-update result is not read: onLoadFinished only clears the retry flag and
            // destroys this loader.
            case 3: // forced update
                if (!TextUtils.isEmpty(pageUniqueName)) {
                    Uri forceUpdateUri = MultiWidgetContract.getForceUpdateUri(pageUniqueName, getScreenType(), getPageUrl()).buildUpon().appendQueryParameter("isSecureFetch", String.valueOf(isSecureFetchCall)).build();
                    loader = new QueryCursorLoader(context, forceUpdateUri, null, null,
                            null, null, null);
                } else
                    loader = createEmptyMWCursorLoader(context);
                break;
            // Same filter as id 1 but for widget_behavior above 0, which is what
            // checkForAppbarWidget receives.
            case 4: // app bar widgets
                if (!TextUtils.isEmpty(pageUniqueName)) {
                    Uri uri = MultiWidgetContract.getAppBarUriV4(pageUniqueName);
                    loader = new WidgetQueryLoader(context, uri, MultiWidgetProviderUtils.getWidgetDefaultProjection(),
                            "(data IS NOT NULL OR data_provider = 'client' ) AND widget_behavior > 0",
                            null, "widget_details_v4.widget_position");
                } else {
                    loader = createEmptyMWCursorLoader(context);
                }
                break;
            // Started by the toolbar help action; onLoadFinished closes its cursor and destroys
            // the loader so the next click queries again.
            case 5: // guided navigation
                if (!TextUtils.isEmpty(pageUniqueName)) {
                    Uri guidedNavigationUri = MultiWidgetContract.getCyvaLorUri(pageUniqueName, getPageUrl());
                    loader = new QueryCursorLoader(context, guidedNavigationUri, null, null, null, null, null);
                } else {
                    loader = createEmptyMWCursorLoader(context);
                }
                break;
            default:
                loader = createEmptyMWCursorLoader(context);
        }
        return loader;
    }

    /**
     * Dismisses a visible snackbar, drops view references and notifies the guided-navigation
     * helper. It logs a custom event when the page-load trace has not stopped, then removes this
     * page URL's tracker from the application-wide manager before calling super.
     */
    @Override
    public void onDestroyView() {
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
            snackbar = null;
        }
        appBarLayout = null;
        toolBarBuilder = null;
        toolbar = null;
        destroyTTS();

        Map<String, String> attributes = new HashMap<>();
        attributes.put("screenName", getScreenName());
        attributes.put("pageUri", getPageUrl());
        if (loadTraceV4Tracker != null && !loadTraceV4Tracker.getEventWrapper().isStopped()) {
            CrashLogger.logCustomEvents("PAGELOAD_TRACE_NOT_LOGGED", attributes);
        }
        String pageUrl = getPageUrl();
        if (!TextUtils.isEmpty(pageUrl)) {
            FlipkartApplication.getInstance().getLoadTraceV4TrackerManager().removeLoadTraceTracker(pageUrl);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Handles a change-URI state whose original URI matches this page's URL, ignoring case; a null
     * page URL never matches. It rewrites page_url and the screen name, restarts the loaders and
     * dispatches a null change action so the same state is not handled again.
     */
    @Override
    public void onStateUpdate(AppState state) {
        if (state != null && state.getCurrentScreenState() != null && state.getCurrentScreenState().getChangeUriState() != null) {
            DeepLinkAction changeState = state.getCurrentScreenState().getChangeUriState();
            //This action will get triggered when the current screen state is changed.
            if (changeState.getOriginalUri().equalsIgnoreCase(getPageUrl())) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    bundle.putString("page_url", changeState.getNewUri());
                    // For example, new screen name "store" and page key "k1" give "store/k1".
                    SCREEN_NAME = getScreenNameAlongWithPageKey(changeState); // current ScreenName depends on next screen name and next page key.
                    bundle.putString("MULTI_WIDGET_SCREEN_NAME", SCREEN_NAME);
                    beginAllLoaders();
                    dispatch(new UpdateChangeUriStateAction(null));
                }
            }
        }
    }

    /**
     * Colours the root view from the layout's extraNote. For example, "#FF0000" paints red and
     * sets the flag; an unparsable value leaves the flag false, so a later screen cursor can try
     * again.
     */
    protected void paintBackground(PageDataCursor pageDataCursor) {
        if (!isBackgroundPainted && pageDataCursor != null) {
            ProductModel layoutDetails = pageDataCursor.getLayoutDetails();
            View view = getView();
            if (layoutDetails != null && view != null) {
                int backgroundColor = ColorUtils.parseColor(layoutDetails.extraNote);
                // -1 is both white and the parse failure value, so white is only accepted when given explicitly
                if (backgroundColor != -1 || "#FFFFFF".equals(layoutDetails.extraNote)) {
                    view.setBackgroundColor(backgroundColor);
                    isBackgroundPainted = true;
                }
            }
        }
    }

    /**
     * Copies screen name, toolbar flags, screen id, title, layout, data key and tab impression
     * from the arguments. A non-empty screen id is appended, so "clp" with id "abc" becomes
     * "clp/abc". Any screen name containing "homepage" resets the action-router context and the
     * auto-suggest analytics state.
     */
    protected void processExtras() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("MULTI_WIDGET_SCREEN_NAME")
                    && !TextUtils.isEmpty(arguments.getString("MULTI_WIDGET_SCREEN_NAME"))) {
                SCREEN_NAME = arguments.getString("MULTI_WIDGET_SCREEN_NAME");
            }
            isFillActionBar = arguments.getBoolean("KEY_FILL_ACTION_BAR", true);
            showToolBar = arguments.getBoolean("KEY_SHOW_TOOL_BAR", true);
            screenId = arguments.getString("KEY_SCREEN_ID");
            if (!TextUtils.isEmpty(screenId)) {
                SCREEN_NAME = SCREEN_NAME + "/" + screenId;
            }
            if (arguments.containsKey("KEY_MSG_TITLE")) {
                pageTitle = arguments.getString("KEY_MSG_TITLE");
            }
            if (arguments.containsKey("layout")) {
                layoutId = arguments.getString("layout");
            }
            if (arguments.containsKey("dataKey")) {
                dataKey = arguments.getString("dataKey");
            }
            insideTabView = arguments.getBoolean("KEY_INSIDE_TAB_VIEW", false);
            String tabImpression = arguments.getString("KEY_MULTI_WIDGET_TAB_IMPRESSION_ID", null);
            // Built only when the tab impression id is non-empty; it is passed to every
            // WidgetDispatchTask.
            tabImpressionId = !TextUtils.isEmpty(tabImpression)
                    ? new ImpressionInfo(tabImpression, arguments.getString("KEY_MULTI_WIDGET_TAB_BASE_IMPRESSION_ID", null),
                    arguments.getString("KEY_MULTI_WIDGET_TAB_USE_BASE_IMPRESSION", null)) : null;
        } else {
            Logger2.debug("FlipkartBaseFragment", "extras are null");
        }
        if (SCREEN_NAME != null && !SCREEN_NAME.isEmpty() && SCREEN_NAME.contains("homepage")) {
            ActionRouter.setCurrentContext("");
            OmnitureTracker.resetAutoSuggestType();
            OmnitureTracker.setEvar76(PageName.Homepage.name());
        }
    }

    @Override
    public void refreshPage(boolean resetToolbar) {
        beginLoader(3);
        if (resetToolbar) {
            isBackgroundPainted = false;
            toolBarSetup();
        }
    }

    public void refreshToolBar() {
        isBackgroundPainted = false;
        toolBarSetup();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Routes each finished cursor by loader id; ids 1, 2 and 4 ignore a null cursor.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case 1:
                if (data != null) {
                    handleData((WidgetModelCursor) data);
                }
                break;
            case 2:
                if (data != null) {
                    // Screen data is applied first, and then the page events, redirection and
                    // page-level guided navigation it carries are handled in that order.
                    PageDataCursor pageDataCursor = (PageDataCursor) data;
                    updateScreen(pageDataCursor);
                    handlePageEvent(pageDataCursor);
                    handleRedirection(pageDataCursor);
                    handlePageLevelCyvaLor(pageDataCursor.getElementId(), pageDataCursor.getGuidedNavigationTipList());
                }
                break;
            case 3:
                // Destroying loader 3 means the next beginLoader(3) initialises a fresh loader
                // instead of restarting this one.
                forceLoaderStarted = false;
                getLoaderManager().destroyLoader(3);
                break;
            case 4:
                if (data != null) {
                    checkForAppbarWidget((WidgetModelCursor) data);
                }
                break;
            case 5:
                if (data != null) {
                    data.close();
                }
                getLoaderManager().destroyLoader(5);
                break;
        }
    }

    /**
     * Receives the in-page widget cursor from loader 1.
     */
    protected abstract void handleData(WidgetModelCursor pageModelCursor);

    /**
     * Receives the screen row from loader 2, before its events, redirection and guided navigation
     * are handled.
     */
    protected abstract void updateScreen(PageDataCursor cursor);


    @Override
    public void actionTaken(int widgetPosition, int itemPosition) {
    }

    @Override
    public abstract String getScreenName();

    /**
     * Default screen type used in the page-widget and forced-update URIs; subclasses can override
     * it.
     */
    protected String getScreenType() {
        return "multi_widget";
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    protected void notifyDataChange() {
    }

    /**
     * No-op hooks for app bar and bottom bar widgets, called from checkForAppbarWidget; subclasses
     * provide the views.
     */
    protected void putViewWithBehavior(WidgetModelCursor widgetModelCursor) {
    }

    protected void removeWidgetsFromAppbar() {
    }

    protected void removeWidgetsFromBottomBar() {
    }

    @Override
    public void removeWidget(long widgetId, long widgetPosition, boolean isLastWidget) {
        // Runs on the thread-pool executor so the removal can run alongside other AsyncTasks
        // instead of waiting in the default serial queue.
        RemoveWidgetTask removeWidgetTask = new RemoveWidgetTask(this, widgetId, widgetPosition, isLastWidget);
        removeWidgetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void searchWidgetAttached(boolean attached) {
    }

    @Override
    public void showCounter(int widgetPosition) {
    }

    @Override
    public void trackPermissionStatus(DGEvent event) {
    }

    /**
     * Sends the page view, sends the page-loaded event only when the application provides a batch
     * manager, and saves the last page type in both cases.
     */
    protected void sendEventsOnPageView(PageViewTracking pageViewTracking) {
        PageViewTracker pageViewTracker = getDalvoRixInfoBuilder().sendPageView(getActivity(), insideTabView, pageViewTracking);
        FlipkartApplication application = getApplication();
        AnalyticsBatchManager manager = null;
        if (application != null) manager = application.getBatchManagerHelper();
        if (manager != null) pageViewTracker = pageViewTracker.sendPageLoadedEvent(manager);
        pageViewTracker.saveLastPageType();
    }

    @Override
    protected void setToolbarOnError(ToolbarState toolbarState, boolean isClosable) {
        toolBarSetup();
    }

    /**
     * Message priority is the given text, then the no-network string when offline, then the
     * generic load error. The snackbar is kept in a field so hideBottomError and onDestroyView can
     * dismiss it.
     */
    protected void showBottomError(String errorMessage) {
        Context context = getContext();
        if (context != null) {
            int errorMsg = R.string.multi_widget_load_error;
            if (!NetworkUtils.isNetworkAvailable(context)) {
                errorMsg = R.string.multi_widget_no_network;
            }

            snackbar = getSnackBar(errorMessage != null && !errorMessage.isEmpty() ? errorMessage : context.getString(errorMsg));
            if (snackbar != null) {
                snackbar.setActionTextColor(Color.WHITE);

                TextView tv =  snackbar.getView().findViewById(R.id.snackbar_text);
                tv.setTextColor(Color.WHITE);
                snackbar.show();
            }
        }
    }

    @Override
    public void showPermissionDialog(PermissionResolverFragment.PermissionRequestBuilder requestBuilder) {
        requestBuilder.setFragment(this).show();
    }

    /**
     * Error code 500 is used when the network is up and 900 when it is not. This fragment is
     * passed as the click listener, so retry arrives in onClick.
     */
    protected void showScreenError(ToolbarState toolbarState, boolean isClosable, String errorMessage) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (errorMessage != null && !errorMessage.isEmpty()) {
            showError(getView(), NetworkUtils.isNetworkAvailable(context) ? 500 : 900, this, false, toolbarState, isClosable, errorMessage);
        } else {
            showError(getView(), NetworkUtils.isNetworkAvailable(context) ? 500 : 900, this, false, toolbarState, isClosable);
        }
    }

    /**
     * Stops the load trace only when a tracker exists and the activity is a NavigationStateHolder.
     */
    protected void stopV4TraceTrackEvent() {
        FragmentActivity activity = getActivity();
        if (loadTraceV4Tracker != null && activity instanceof NavigationStateHolder) {
            loadTraceV4Tracker.stopTraceAndTrackEvent(activity);
        }
    }

    /**
     * Bottom-sheet pages are checked first, then the substring checks run in a fixed order, so the
     * earliest match wins: "clp/login" gets the CLP toolbar because "clp" is tested before
     * "login". For example, "dealCard/x" in the HYPERLOCAL marketplace gets the Hyperlocal state
     * titled "Offer Zone".
     */
    protected void toolBarSetup() {
        //The toolbar is hidden when it should not be shown or there is no screen name
        if (toolbar == null) return;
        if (isInBottomSheet() && showToolBar) {
            initializeToolbar(toolbar, ToolbarState.InBottomSheet, appBarLayout);
            toolbar.setNavigationIcon(null);
        } else if (showToolBar && SCREEN_NAME != null && !SCREEN_NAME.isEmpty()) {
            if (SCREEN_NAME.contains("homepage")) {
                toolbar.setTag(R.id.tag_id, "toolbar_tip");
                initializeToolbar(toolbar, ToolbarState.Home, appBarLayout);
            } else if (SCREEN_NAME.contains("dealCard")) {
                if ("HYPERLOCAL".equals(getMarketplace())) {
                    initializeToolbar(toolbar, ToolbarState.Hyperlocal, appBarLayout);
                } else {
                    initializeToolbar(toolbar, ToolbarState.OfferZoneDealCard, appBarLayout);
                }
                if (toolBarBuilder != null)
                    toolBarBuilder.setTitle("Offer Zone");
            } else if (SCREEN_NAME.contains("foz")) {
                initializeToolbar(toolbar, ToolbarState.OfferZone, appBarLayout);
                if (toolBarBuilder != null)
                    toolBarBuilder.setTitle("Offer Zone");
            } else if (SCREEN_NAME.contains("brand-store")) {
                initializeToolbar(toolbar, ToolbarState.BrandStore, appBarLayout);
            } else if (SCREEN_NAME.contains("BRAND_PAGE")) {
                initializeToolbar(toolbar, ToolbarState.BrandPage, appBarLayout);
            } else if (SCREEN_NAME.startsWith("Interstitial_bottom_sheet_pp")) {
                initializeToolbar(toolbar, ToolbarState.BottomSheetInterstitial, appBarLayout);
            } else if (SCREEN_NAME.contains("clp")) {
                if ("HYPERLOCAL".equals(getMarketplace())) {
                    initializeToolbar(toolbar, ToolbarState.Hyperlocal, appBarLayout, BottomBarUtils.isBottomNavAction(this));
                } else {
                    initializeToolbar(toolbar, ToolbarState.CLP, appBarLayout, BottomBarUtils.isBottomNavAction(this));
                }
                if (toolBarBuilder != null)
                    toolBarBuilder.setTitle(pageTitle);
                // Outside the FLIPKART marketplace the CLP toolbar gets zero elevation.
                if (!"FLIPKART".equals(getMarketplace())) {
                    int elevationInPixels = 0;
                    ToolbarUtils.addElevationToToolbar(null, toolbar, elevationInPixels);
                }
            } else if (SCREEN_NAME.contains("productReviewImageGalleryPage") || SCREEN_NAME.contains("PRODUCT_REVIEW_IMAGE_BUCKET_GALLERY_PAGE")) {
                initializeToolbar(toolbar, ToolbarState.ReviewImageGalleryPage, appBarLayout);
                if (toolBarBuilder != null)
                    toolBarBuilder.setTitle(pageTitle);
            } else if (SCREEN_NAME.toLowerCase().contains("login")) {
                initializeToolbar(toolbar, ToolbarState.LoginV4, appBarLayout);
            } else {
                initializeToolbar(toolbar, ToolbarState.Default_Back, appBarLayout);
            }
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    protected void updateScreenTitle(String pageTitle) {
        // Plain text title; it is applied only when non-empty and a toolbar builder exists.
        updateScreenTitle(null, pageTitle, null);
    }

    /**
     * A title response with a builder and a context yields a custom title widget wired to
     * titleWidgetClickListener; otherwise a non-empty title is set as text, and in every other
     * case the toolbar is left unchanged.
     */
    protected void updateScreenTitle(ResponseDataEvent titleResponse, String title, Tracking tracking) {
        final Context context = getContext();
        if (titleResponse != null && toolBarBuilder != null && context != null) {
            View widgetView = toolBarBuilder.getTitleWidgetView(this, titleResponse, context, titleWidgetClickListener(), tracking);
            toolBarBuilder.setTitleView(widgetView);
        } else if (!TextUtils.isEmpty(title) && toolBarBuilder != null) toolBarBuilder.setTitle(title);
    }

    /**
     * Wraps the query result in PageDataCursor so onLoadFinished can cast it for id 2.
     */
    protected static class ScreenQueryLoader extends QueryCursorLoader {

        public ScreenQueryLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            super(context, uri, projection, selection, selectionArgs, sortOrder, null);
        }

        @Override
        public Cursor loadInBackground() {
            Cursor cursor = super.loadInBackground();
            return new PageDataCursor(cursor);
        }
    }

    /**
     * Loads widgets; after a content change the next load asks the provider to skip the layout call.
     */
    public static class WidgetQueryLoader extends QueryCursorLoader {
        /**
         * Set by a content change and consumed by the next load, which resets it.
         */
        boolean ignoreLayoutCall = false;

        public WidgetQueryLoader(Context context, Uri uri, String[] projection, String selection,
                                 String[] selectionArgs, String sortOrder) {
            super(context, uri, projection, selection, selectionArgs, sortOrder, null);
        }

        @Override
        public void onContentChanged() {
            ignoreLayoutCall = true;
            super.onContentChanged();
        }


        /**
         * Restoring the original URI after the query keeps ignore_layout_call from being appended
         * again on the next load; the first load, or a reload without a content change, sends
         * false, and a reload triggered by a change sends true.
         */
        @Override
        public Cursor loadInBackground() {
            //Save the original uri
            Uri originalUri = getUri();
            //Construct the derived uri by adding ignore layout call
            Uri derivedUri = originalUri.buildUpon().appendQueryParameter("ignore_layout_call", String.valueOf(ignoreLayoutCall)).build();
            //set derived uri
            setUri(derivedUri);
            //execute loadInBackground
            Cursor cursor = super.loadInBackground();
            //set original uri
            setUri(originalUri);
            // Reset here so only the load triggered by a content change asks the provider to skip
            // the layout call.
            ignoreLayoutCall = false;
            return new WidgetModelCursor(cursor);
        }
    }
}
