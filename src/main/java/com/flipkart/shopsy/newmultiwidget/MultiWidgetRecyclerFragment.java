/*
 * Hosts a page of server-driven widgets in a RecyclerView fed by cursors. updateScreen takes
 * page-level data (background, title, network state, span count, refresh codes), handleData binds
 * the widget cursor to the adapter, and putViewWithBehavior places behaviour widgets into the app
 * bar header, the bottom bar, floating containers or popups. Around the list it runs a
 * swipe-to-refresh throttle, a refresh banner and the "more below"/"move to top" overlay. It
 * shares bottomBarHeight, forceRefresh, hasMorePages, canShowOverLay and delayInMillis with
 * MoreBelowScrollListener and MoreBelowUpdater. Views are built in onCreateView before
 * onViewCreated starts the loaders, and onDestroyView drops them and closes the loaders.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.OmnitureTracker;
import app.bottombar.BottomBarUtils;
import app.crash.CrashLogger;
import app.database.WidgetDetails;
import app.event.EntityMap;
import app.event.ResponseDataEvent;
import app.navigation.ScreenBundleWithCode;
import bridge.BridgeCallbacks;
import app.video.ExceptionLogger;
import video.VideoPlayerHandlers;
import dialog.ActionDialogFragment;
import dialog.ConfirmDialogFragment;
import dialog.CountdownDialogFragment;
import dialog.DialogActionListener;
import layout.LayoutDetails;
import model.product.ProductModel;

import com.flipkart.android.configmodel.SearchConfig;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.activity.MainActivityCallbacks;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.customviews.FkToolBarBuilder;
import com.flipkart.shopsy.customviews.ToolbarUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.customviews.floating.FloatingLayout;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.utils.PageToastClickEvent;
import com.flipkart.shopsy.datagovernance.utils.PageToastEvent;
import com.flipkart.shopsy.datagovernance.utils.TTLExpiryEvent;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.guidednavigation.BehaviourAttacher;
import com.flipkart.shopsy.guidednavigation.GNContainer;
import com.flipkart.shopsy.guidednavigation.CyvaLorBehaviour;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.data.provider.PageDataCursor;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.DialogController;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.utils.WidgetRegistry;
import com.flipkart.shopsy.reactnative.nativeuimodules.InAppUpdateListener;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.animation.ViewAnimations;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.shopsy.voice.VellatroRequestInfo;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MultiWidgetRecyclerFragment extends MultiWidgetBaseFragment implements DialogActionListener, DialogController, MultiWidgetActionListener, BridgeCallbacks {

    protected RecyclerView recyclerView;
    protected MultiWidgetRecyclerAdapter multiWidgetAdapter;
    /**
     * Stays null until onCreateView reads it from saved state, where -1 means no count; it is
     * written back in onSaveInstanceState.
     */
    protected Integer totalContentCount;
    protected ViewGroup appBarHeader = null;
    protected ViewGroup bottomBar = null;
    protected FloatingLayout floatingLayout = null;
    protected View bottomSheetDivider;
    /**
     * Copied from each page cursor in shouldForceRefreshPage; when true, MoreBelowUpdater keeps
     * move-to-top hidden at the end of the list.
     */
    protected boolean hasMorePages = false;
    /**
     * True while the page cursor reports force-refresh code 2. It stops MoreBelowUpdater from
     * changing the overlay and lets overlayStateChange bring the refresh banner back.
     */
    protected boolean forceRefresh = false;
    View moreBelowText, moveToTopText;
    View moreBelowView, refreshPageView;
    TextView refreshPageText;
    /**
     * Written by MoreBelowScrollListener as dy < 0 of the latest scroll. Its initial true value
     * keeps the first idle event from scheduling an update.
     */
    boolean moreBelow = true;
    /**
     * Set to false while getOverLayListener reports an overlay; computeMoreBelowState then returns
     * -2.
     */
    boolean canShowOverLay = true;
    private InAppUpdateListener appUpdateCallBack;
    /**
     * Widget list from which the behaviour views were last built; it is compared with each new
     * cursor to skip needless rebuilds.
     */
    private ArrayList<WidgetDetails> behaviourWidgetsV4Models;
    private CyvaLorBehaviour cyvaLorBehaviour;
    /**
     * Kept across view re-creation for as long as the fragment instance lives; its span count is
     * saved under "multi_widget_span_count".
     */
    private WidgetSpanSizeLookup spanSizeLookup;
    private View rootLayoutView;
    VideoPlayerHandlers videoPlayerHandlers;
    RecyclerView.OnScrollListener scrollListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EntityMap pageTransientData;
    /**
     * Its parity decides whether handleMoreBelowVisibility shows or hides the more-below text.
     */
    private int scrollCount = 0;
    /**
     * Delay between an idle scroll and the overlay update; setupTextStyle raises it to 3000 when
     * the animation config is on.
     */
    int delayInMillis = 2000;
    /**
     * Sum of the layout heights of visible bottom-bar widgets. It is used as the list's bottom
     * padding, as the refresh banner's bottom padding, and as a gate in computeMoreBelowState.
     */
    int bottomBarHeight = 0;
    private boolean refreshFromSwipeRefresh = false;
    boolean growthHackSetupReady = false;
    /**
     * Time of the last accepted swipe refresh. It starts at 0 and is reset to 0 on an error state,
     * so the next swipe is never throttled.
     */
    private long refreshTimeInMillis;
    /**
     * Keeps the in-app update trigger to once per fragment instance.
     */
    private boolean isAlreadyInAppUpdateTriggered = false;

    /**
     * The zoom-in effect for the overlay texts and the refresh text, called from here and from
     * MoreBelowUpdater.
     */
    final void animateView(View view, Animation.AnimationListener animationListener) {
        ViewAnimations.zoomInAnimation(view, animationListener);
    }

    protected int getLayoutToInflate() {
        return R.layout.f_multi_widget_recycler;
    }

    @Override
    protected void changeContainerPadding() {
        if (recyclerView != null)
            recyclerView.setPadding(0, 0, 0, bottomBarHeight);
    }

    protected void initializeAppAndToolBar(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        appBarHeader = view.findViewById(R.id.app_bar_header);
        appBarLayout = view.findViewById(R.id.app_bar);
    }

    @Override
    public void onAttach(Context context) {

        // The in-app update callback is set only when the host is HomeFragmentHolderActivity;
        // checkForInAppUpdateWidget uses it on the homepage.
        if (context instanceof HomeFragmentHolderActivity) {
            appUpdateCallBack = ((HomeFragmentHolderActivity) context);
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A fresh view has no overlay yet, so the overlay gate is reopened.
        canShowOverLay = true;
        // Extras must be processed before the page-view events and getScreenName read SCREEN_NAME.
        processExtras();
        sendEventsOnPageView(this);
        rootLayoutView = inflater.inflate(getLayoutToInflate(), container, false);
        recyclerView = rootLayoutView.findViewById(R.id.card_recycler_view);
        swipeRefreshLayout = rootLayoutView.findViewById(R.id.swipe_refresh_layout);
        progressBar = rootLayoutView.findViewById(R.id.card_progress);
        bottomSheetDivider = rootLayoutView.findViewById(R.id.toolbar_divider);
        Drawable progressBarDrawable = null;
        if (progressBar != null) {
            progressBarDrawable = progressBar.getIndeterminateDrawable();
        }
        if (progressBarDrawable != null) {
            // The progress spinner is tinted with the toolbar colour by multiplying.
            progressBarDrawable.setColorFilter(getToolbarColor(), PorterDuff.Mode.MULTIPLY);
        }
        int spanCount;
        // A lookup kept from an earlier view is reused with its span count; otherwise the count
        // comes from saved state, defaulting to 12.
        if (spanSizeLookup == null) {
            spanCount = savedInstanceState != null ? savedInstanceState.getInt("multi_widget_span_count", 12) : 12;
            spanSizeLookup = new WidgetSpanSizeLookup(spanCount);
        } else
            spanCount = spanSizeLookup.getSpanCount();

        // On first creation the count is read back (-1 if absent); on re-creation with a known
        // count of 0 or more, the counter is shown again.
        if (totalContentCount == null)
            totalContentCount = savedInstanceState != null ? savedInstanceState.getInt("card_count", -1) : -1;
        else {
            if (totalContentCount > -1)
                showCounter(totalContentCount);
        }
        // Needs spanSizeLookup from above, because a grid layout manager is given that lookup.
        prepareRecyclerView(spanCount);
        initSwipeRefreshLayout();
        initializeAppAndToolBar(rootLayoutView);
        bottomBar = rootLayoutView.findViewById(R.id.app_bottom_bar_header);
        floatingLayout = rootLayoutView.findViewById(R.id.floating_view_container);
        handlePageRefresh(rootLayoutView);
        // On the homepage, when the config disables it, moreBelowView stays null, which makes both
        // the scroll listener and the updater leave the overlay alone.
        if ("homepage".equals(getScreenName()) && FlipkartApplication.getConfigManager().disabledMoreBelow()) {
            moreBelowView = null;
        } else {
            initMoreBelow(rootLayoutView);
        }
        String url = getPageUrl();
        // A load trace starts only for a non-empty URL with an attached context;
        // setMultiWidgetAdapter stops it when the adapter is first created.
        if (!TextUtils.isEmpty(url) && getContext() != null) {
            loadTraceV4Tracker = com.flipkart.shopsy.init.FlipkartApplication.getInstance().getLoadTraceV4TrackerManager().startV4LoadTraceTracker(url, getContext());
        }
        toolBarSetup();
        return rootLayoutView;
    }

    @Override
    public View getGNContainer() {
        if (rootLayoutView != null) {
            View gnContainerView = rootLayoutView.findViewById(R.id.gn_container);
            if (gnContainerView == null)
                gnContainerView = addGNView();
            return gnContainerView;
        }
        return null;
    }

    private View addGNView() {

        // The container is appended as the root's last child, measured with the root's measured
        // width and height, and then paired with the scroll behaviour.
        if (rootLayoutView != null && rootLayoutView instanceof ViewGroup) {
            GNContainer gnContainer = new GNContainer(rootLayoutView.getContext());
            gnContainer.setId(R.id.gn_container);
            ((ViewGroup) rootLayoutView).addView(gnContainer);
            gnContainer.measure(rootLayoutView.getMeasuredWidth(), rootLayoutView.getMeasuredHeight());
            attachScrollBehaviour();
            return gnContainer;
        }
        return null;
    }

    private void attachScrollBehaviour() {
        FragmentActivity fragmentActivity = getActivity();
        // Runs only when the fragment is added and the activity implements BehaviourAttacher. The
        // helper comes from a ViewModel provider scoped to this fragment.
        if (isAdded() && fragmentActivity instanceof BehaviourAttacher) {
            GuidedNavigationHelper guidedNavigationHelper = ViewModelProviders.of(this).get(GuidedNavigationHelper.class);
            cyvaLorBehaviour = new CyvaLorBehaviour(guidedNavigationHelper);
            ((BehaviourAttacher) fragmentActivity).attachBehaviour(cyvaLorBehaviour);
        }
    }

    private void detachScrollBehaviour() {
        FragmentActivity fragmentActivity = getActivity();
        // Undoes attachScrollBehaviour; onDestroy calls it.
        if (fragmentActivity instanceof BehaviourAttacher && cyvaLorBehaviour != null) {
            ((BehaviourAttacher) fragmentActivity).detachBehaviour(cyvaLorBehaviour);
        }
    }

    private void handlePageRefresh(View view) {
        // Sets up the refresh banner. The marketplace-coloured background is applied only when
        // isInFlipkartMarketplace() is false, and a tap triggers a non-swipe refresh.
        refreshPageView = view.findViewById(R.id.util_refresh_page_view);
        if (refreshPageView != null) {
            refreshPageText = refreshPageView.findViewById(R.id.util_refresh_page_text_view);
            setupTextStyle((CustomRobotoMediumTextView) refreshPageText, "refreshPage");
            Context context = getContext();
            if (!isInFlipkartMarketplace() && context != null) {
                refreshPageText.setBackground(getDrawableForPageButton(context));
            }
            refreshPageText.setOnClickListener(v -> refreshPageOnClick(false));
        }
    }

    /**
     * Button taps are tracked here; swipes are counted in the swipe listener instead. Loader 3 is
     * restarted, and the list jumps to the top so the reloaded page starts from its first item.
     */
    private void refreshPageOnClick(boolean isSwipeRefreshLayoutEvent) {
        if (!isSwipeRefreshLayoutEvent) {
            OmnitureTracker.setProp62(getPageDetails().pageName + "_PaginationRefreshPage_Click");
        }
        if (baseImpressionId != null) {
            ingestDGEvent(new PageToastClickEvent(baseImpressionId, PageToastEvent.PageToastType.Refresh));
        }
        beginLoader(3);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void initSwipeRefreshLayout() {
        if (swipeRefreshLayout == null)
            return;
        // A swipe reloads only when the whole seconds since the last accepted refresh reach the
        // configured threshold. Example: threshold 30, last refresh 12 s ago gives 12 < 30, so the
        // spinner is cleared without a reload. The refreshFromSwipeRefresh flag keeps the LOADING
        // state from showing the full-page progress bar on top of the swipe spinner.
        if (FlipkartApplication.getConfigManager().swipeRefreshEnabled()) {
            swipeRefreshLayout.setOnRefreshListener(() -> {
                OmnitureTracker.incrementSwipeRefreshCount();
                long diff = System.currentTimeMillis() - refreshTimeInMillis;
                long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                if (diffInSeconds >= com.flipkart.shopsy.init.FlipkartApplication.getConfigManager().getSwipeRefreshThresholdValue()) {
                    refreshFromSwipeRefresh = true;
                    refreshTimeInMillis = System.currentTimeMillis();
                    refreshPageOnClick(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // With swipe refresh off in config, the layout is disabled so a pull does nothing.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void prepareRecyclerView(int spanCount) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager;
            // GridLayoutManager extends LinearLayoutManager, so both branches satisfy the
            // LinearLayoutManager casts in setUpMoreBelow and in the more-below click handler.
            if (spanCount > 1) {
                layoutManager = new GridLayoutManager(getActivity(), spanCount);
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
            } else
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setNestedScrollingEnabled(true);
        }
    }

    void ingestDGEvent(DGEvent event) {
        // Events are dropped when no context manager exists.
        if (getContextManager() != null) {
            getContextManager().ingestEvent(event);
        }
    }

    /**
     * The key picks the icon. With the animation config on, the text gets larger and white, and
     * the call also sets growthHackSetupReady and a 3000 ms overlay delay for the whole fragment.
     * Callers style a view before building its background, so getDrawableForPageButton already
     * sees that flag.
     */
    private void setupTextStyle(CustomRobotoMediumTextView view, String key) {
        boolean moreTextAnimationEnabled = FlipkartApplication.getConfigManager().moreTextAnimationEnabled();
        int background = moreTextAnimationEnabled ? R.drawable.shape_more_text_toolbar_color : R.drawable.shape_more_text;
        int drawable = getDrawable(moreTextAnimationEnabled, key);
        Drawable viewBG = DrawableHelper.getDrawable(view.getContext(), background);
        view.setBackground(viewBG);
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        int textColor;
        if (moreTextAnimationEnabled) {
            view.setTextSize(14f);
            textColor = DrawableHelper.getColor(view.getContext(), R.color.app_white);
            growthHackSetupReady = true;
            delayInMillis = 3000;
        } else {
            view.setTextSize(12f);
            textColor = DrawableHelper.getColor(view.getContext(), R.color.search_item_text_color);
        }
        view.setTextColor(textColor);
    }

    private int getDrawable(boolean moreTextAnimationEnabled, String key) {
        // An unknown key gives 0, which leaves the view with no start drawable.
        switch (key) {
            case "moreBelow":
                return moreTextAnimationEnabled ? R.drawable.ic_rebranding_more_below : R.drawable.ic_more_below;
            case "moveToTop":
                return moreTextAnimationEnabled ? R.drawable.ic_rebranding_up_arrow : R.drawable.ic_v3_more_above;
            case "refreshPage":
                return moreTextAnimationEnabled ? R.drawable.ic_rebranding_refresh_page : R.drawable.ic_v3_refresh_page;
        }
        return 0;
    }

    private GradientDrawable getDrawableForPageButton(Context context) {
        // The toolbar colour from the marketplace config is applied only when growthHackSetupReady
        // is false. A parse result of -1 counts as no colour, and the drawable is mutated first so
        // the shared drawable state stays untouched.
        GradientDrawable layoutDrawable = (GradientDrawable) DrawableHelper.getDrawable(context, FlipkartApplication.getConfigManager().moreTextAnimationEnabled() ? R.drawable.shape_more_text_toolbar_color : R.drawable.shape_more_text);
        //for toolbar color
        SearchConfig config;
        if ((config = FlipkartApplication.getConfigManager().getMarketplaceData(getMarketplace())) != null && !growthHackSetupReady) {
            int toolbarColor = ColorUtils.parseColor(config.toolbarColor);
            if (toolbarColor != -1) {
                layoutDrawable.mutate();
                layoutDrawable.setColor(toolbarColor);
            }
        }
        return layoutDrawable;
    }

    /**
     * Looks up the overlay container and styles its two texts; if the container is missing, both
     * texts stay null.
     */
    private void initMoreBelow(View view) {
        Context context = getContext();
        moreBelowView = view.findViewById(R.id.more_below_view);
        if (moreBelowView != null) {
            moreBelowText = moreBelowView.findViewById(R.id.action_more_below);
            configureToastText(moreBelowText, context);
            moveToTopText = moreBelowView.findViewById(R.id.action_move_top);
            configureMoveToTopTextView(moveToTopText, context);
        }
    }

    private void configureMoveToTopTextView(View tv, Context context) {
        if (tv != null) {
            setupTextStyle((CustomRobotoMediumTextView) tv, "moveToTop");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Move-to-top scrolls smoothly to position 0.
                    if (multiWidgetAdapter != null && recyclerView != null) recyclerView.smoothScrollToPosition(0);
                }
            });
            setBackgraoundDrawable(context, tv);
        }
    }

    private void configureToastText(View tv, Context context) {
        if (tv != null) {
            setupTextStyle((CustomRobotoMediumTextView) tv, "moreBelow");
            // The page size is read once, when the view is set up. A tap scrolls to the last
            // visible position plus that offset, capped at the item count. Example: last visible
            // 4, offset 5, 20 items gives 9; last visible 18 gives 20.
            int offset = FlipkartApplication.getConfigManager().getMoreBelowPageSize();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (multiWidgetAdapter != null && recyclerView != null) {

                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItem = layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0, totalItems = layoutManager != null ? layoutManager.getItemCount() : 0;
                        recyclerView.smoothScrollToPosition((lastVisibleItem + offset <= totalItems) ? lastVisibleItem + offset : totalItems);
                    }
                }
            });
            setBackgraoundDrawable(context, tv);
        }
    }

    private void setBackgraoundDrawable(Context context, View tv) {
        // Without a context the view keeps the background set by setupTextStyle.
        if (context != null)
            tv.setBackground(getDrawableForPageButton(context));
    }

    @Override
    protected void paintBackground(PageDataCursor pageDataCursor) {
        View rootView = getView();
        if (rootView != null && pageDataCursor != null) {
            // The background is painted at most once per view; onDestroyView resets
            // isBackgroundPainted. The "#FFFFFF" test exists because opaque white parses to
            // 0xFFFFFFFF, which as an int is -1, the same value parseColor returns on failure.
            if (!isBackgroundPainted) {
                ProductModel layoutModel = pageDataCursor.getLayoutDetails();
                if (layoutModel != null) {
                    int color = ColorUtils.parseColor(layoutModel.extraNote);
                    if (color != -1 || "#FFFFFF".equals(layoutModel.extraNote)) {
                        rootView.setBackgroundColor(color);
                        isBackgroundPainted = true;
                    }
                }
                // Runs once per view, at the same point as the background, even when no colour
                // could be parsed.
                customizeBrandPageActionBar(layoutModel, pageDataCursor.getPageTitle());
            }
            // Unlike the background, page-level data and refresh codes are applied on every
            // cursor.
            updatePageLevelData(pageDataCursor);
            shouldForceRefreshPage(pageDataCursor);
        }
        else
            pageTransientData = null;
    }

    /**
     * Handles the cursor's refresh code. Code 2 shows the refresh banner with the cursor's error
     * message or a configured default, and hides the overlay. Code 3 (hard TTL expiry) reloads
     * through loader 3, at most once while forceLoaderStarted stays set, and never in the ERROR
     * network state. Any other code hides the banner.
     */
    private void shouldForceRefreshPage(PageDataCursor pageDataCursor) {
        long forceRefreshPage = pageDataCursor.getForceRefreshPage();
        hasMorePages = pageDataCursor.isHasMorePages();
        String networkState = pageDataCursor.getNetworkState();
        if (forceRefreshPage == 2L) {
            forceRefresh = true;
            if (refreshPageView != null) {
                if (!(refreshPageView.getVisibility() == View.VISIBLE) && baseImpressionId != null) { //sending DG event only if refresh page is not visible
                    ingestDGEvent(new PageToastEvent(baseImpressionId, PageToastEvent.PageToastType.Refresh));
                }
                // The banner is animated only when it was not already visible, so repeated code-2
                // cursors do not replay the zoom.
                if (refreshPageView.getVisibility() != View.VISIBLE) {
                    refreshPageView.setVisibility(View.VISIBLE);
                    if (growthHackSetupReady && refreshPageText != null)
                        this.animateView(refreshPageText, null);
                }
                String pageRefreshText = pageDataCursor.getErrorMessage();
                if (refreshPageText != null) {
                    refreshPageText.setText(TextUtils.isEmpty(pageRefreshText) ? FlipkartApplication
                            .getConfigManager().getPageRefreshMessage(refreshPageText.getContext()) : pageRefreshText);
                }
            }
            if (moreBelowView != null) {
                moreBelowView.setVisibility(View.GONE);
            }
            if (moveToTopText != null) {
                moveToTopText.setVisibility(View.GONE);
            }
        } else {
            forceRefresh = false;
            if (refreshPageView != null) {
                refreshPageView.setVisibility(View.GONE);
            }
        }
        if (forceRefreshPage == 3L && !"ERROR".equalsIgnoreCase(networkState) && !forceLoaderStarted) {
            ingestDGEvent(new TTLExpiryEvent(String.valueOf(pageDataCursor.getLastLayoutCallTime()), "hardTTLExpiry"));
            forceLoaderStarted = true;
            beginLoader(3);
        }
    }

    protected void setMultiWidgetAdapter(WidgetModelCursor widgetModelCursor) {
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            Context context = getContext();
            // A new adapter is built when there is none or when the list has lost its adapter;
            // otherwise the cursor is swapped in and the list refreshed.
            if (context != null && (multiWidgetAdapter == null || adapter == null)) {
                multiWidgetAdapter = new MultiWidgetRecyclerAdapter(this, context, widgetModelCursor, SCREEN_NAME, this, getContextManager(), tabImpressionId, baseImpressionId);
                recyclerView.setAdapter(multiWidgetAdapter);
                stopV4TraceTrackEvent();
            } else {
                if (multiWidgetAdapter != null && adapter != null) {
                    this.multiWidgetAdapter.swapCursor(widgetModelCursor);
                    multiWidgetAdapter.setBaseImpressionId(baseImpressionId);
                    adapter.notifyDataSetChanged();
                }
            }
            // The span lookup always gets the same cursor as the adapter, so span sizes line up
            // with adapter positions.
            this.spanSizeLookup.swapCursor(widgetModelCursor);
            setUpMoreBelow(recyclerView);
        }
    }

    protected void setUpMoreBelow(RecyclerView recyclerView) {
        // Only one listener is added per list. onDestroyView clears scrollListener, so a new view
        // gets a fresh one.
        if (scrollListener == null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            scrollListener = new MoreBelowScrollListener(this, layoutManager);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void removeWidgetsFromAppbar() {
        super.removeWidgetsFromAppbar();
        if (appBarHeader != null)
            appBarHeader.removeAllViews();
    }

    @Override
    protected void removeWidgetsFromBottomBar() {
        super.removeWidgetsFromBottomBar();
        if (bottomBar != null) {
            bottomBar.removeAllViews();
            bottomBarHeight = 0;
        }
    }

    /**
     * Does nothing in this class; updateScreen calls it before showing an error.
     */
    protected void hideEmptyScreen() {
    }

    @Override
    protected void handleData(WidgetModelCursor widgetModelCursor) {
        // Empty cursors are ignored, and a non-empty cursor is left on its first row for the
        // adapter.
        if (widgetModelCursor != null && widgetModelCursor.moveToFirst()) {
            hideErrorLayout();

            checkForInAppUpdateWidget();
            handleProgressBarVisibility(false);
            setMultiWidgetAdapter(widgetModelCursor);

        }
    }

    private void checkForInAppUpdateWidget() {
        // Triggered once per fragment instance, and only on the homepage.
        if ("homepage".equals(getScreenName()) && !isAlreadyInAppUpdateTriggered) {
            appUpdateCallBack.inAppUpdateTrigger();
            isAlreadyInAppUpdateTriggered = true;
        }
    }

    @Override
    public String getScreenName() {
        // SCREEN_NAME is filled from the extras on demand if it is still empty.
        if (TextUtils.isEmpty(SCREEN_NAME)) {
            processExtras();
        }
        return SCREEN_NAME;
    }

    @Override
    protected void updateScreen(PageDataCursor pageDataCursor) {
        if (pageDataCursor != null && pageDataCursor.moveToFirst()) {
            this.paintBackground(pageDataCursor);
            String title = pageDataCursor.getPageTitle();
            ResponseDataEvent widget = pageDataCursor.getTitleWidget();
            // A title widget takes precedence over a plain title, and an empty plain title leaves
            // the toolbar title as it is.
            if (widget != null) {
                updateScreenTitle(widget, title, pageDataCursor.getTrackingContext());
            } else if (!TextUtils.isEmpty(title)) {
                updateScreenTitle(title);
            }
            String state = pageDataCursor.getNetworkState();
            if (!TextUtils.isEmpty(state)) {
                switch (state) {
                    case "LOADING":
                        hideBottomError();
                        hideErrorLayout();
                        // During a swipe refresh the swipe spinner already shows progress, so the
                        // page progress bar stays hidden.
                        if (!refreshFromSwipeRefresh) {
                            handleProgressBarVisibility(true);
                        } else
                            handleProgressBarVisibility(false);
                        break;
                    case "LOADED":
                        if (this.recyclerView != null) {
                            this.recyclerView.setVisibility(View.VISIBLE);
                        }
                        handleProgressBarVisibility(false);
                        handleSwipeRefreshLayoutVisibility();
                        break;
                    case "ERROR":
                        handleProgressBarVisibility(false);
                        boolean inBottomSheet = isInBottomSheet();
                        hideEmptyScreen();
                        handleErrorScreen(recyclerView,
                                inBottomSheet ? ToolbarState.InBottomSheet : ToolbarState.Home, pageDataCursor.getErrorMessage());
                        if (inBottomSheet && toolbar != null) toolbar.setNavigationIcon(null);
                        handleSwipeRefreshLayoutVisibility();
                        // A failed load must not block the user's next swipe.
                        refreshTimeInMillis = 0;
                        break;

                }
            }
            int spanCount = pageDataCursor.getSpanCount();
            // When the page's span count changes, an existing grid is updated in place; otherwise
            // a new grid with the lookup, or a vertical linear manager for one column, is
            // installed.
            if (spanSizeLookup.getSpanCount() != spanCount && recyclerView != null) {
                spanSizeLookup.setSpanCount(spanCount);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (spanCount > 1) {
                        if (layoutManager instanceof GridLayoutManager) {
                            ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
                        } else {
                            layoutManager = new GridLayoutManager(getContext(), spanCount);
                            ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    } else if (!(layoutManager instanceof LinearLayoutManager)) {
                        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                    }
                }
            }
            baseImpressionId = pageDataCursor.getBaseImpressionId();
            VellatroRequestInfo.Companion.getInstance().setContext(pageDataCursor.getVellatroContext());
        } else {
            // With no page data and no network, the no-network error (code 900) is shown.
            if (getContext() != null && !NetworkUtils.isNetworkAvailable(getContext())) {
                handleProgressBarVisibility(false);
                hideEmptyScreen();
                showError(getView(), 900, this, false, ToolbarState.Home);
            }
        }
    }

    private void handleSwipeRefreshLayoutVisibility() {
        // Stops the swipe spinner once loading has finished or failed.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Alternates on each call: scrollCount 0 shows and animates the text, 1 hides it, 2 shows it
     * again. The counter advances even when the text is missing.
     */
    final void handleMoreBelowVisibility() {
        if (moreBelowText != null) {
            if (scrollCount % 2 == 0) {
                moreBelowText.setVisibility(View.VISIBLE);
                this.animateView(moreBelowText, null);
            } else
                moreBelowText.setVisibility(View.GONE);
        }
        scrollCount++;
    }

    private void updatePageLevelData(PageDataCursor pageDataCursor) {
        pageTransientData = pageDataCursor.getPageTransientData();
        // Bottom-bar children are tagged with their Widget in addView. After each widget takes the
        // new page data, a change in its visibility adjusts bottomBarHeight by the child's layout
        // height; for example, a visible 56 px child turning GONE lowers the total by 56. The
        // padding is then reapplied.
        if (pageTransientData != null && bottomBar != null && bottomBar.getChildCount() > 0) {
            int childCount = bottomBar.getChildCount(), visibility;
            for (int index = 0; index < childCount; index++) {
                View child = bottomBar.getChildAt(index);
                if (child != null) {
                    Object object = child.getTag(R.layout.f_multi_widget_recycler);
                    if (object instanceof Widget) {
                        visibility = child.getVisibility();
                        ((Widget) object).updatePageData(pageTransientData);
                        int newVisibility = child.getVisibility();
                        if (visibility != newVisibility) {
                            if (newVisibility == View.VISIBLE)
                                bottomBarHeight += child.getLayoutParams().height;
                            else
                                bottomBarHeight -= child.getLayoutParams().height;
                        }
                        changeContainerPadding();
                    }
                }
            }
        }
    }

    /**
     * Returns the next widget index; a row without a widget still advances it.
     */
    private int addView(WidgetModelCursor widgetModelCursor, WidgetRegistry
            widgetRegistry, int index, ViewGroup container, boolean isBottomBarHeader) {
        WidgetDetails widgetWithLayout = widgetModelCursor.getWidget();
        if (widgetWithLayout == null)
            return index + 1;
        // The first bottom-bar widget with a positive elevation gives the bar an upward shadow and
        // 4 dp of top padding.
        if (isBottomBarHeader && container.getChildCount() == 0 && shouldRenderTopShadow(widgetWithLayout.getLayout_details())) {
            Context context = getContext();
            if (context != null) {
                container.setBackground(context.getDrawable(R.drawable.shadow_up));
                container.setPaddingRelative(0, ScreenUtils.dpToPx(context, 4), 0, 0);
            }
        }
        String componentType = widgetWithLayout.getWidget_type();
        // The registry resolves the type, screen and details to a key, and the key to a Widget.
        int key = widgetRegistry.get(componentType, SCREEN_NAME, widgetWithLayout);

        Widget widget = widgetRegistry.get(key);
        View view = widget.createView(container);
        if (view != null) {
            // The tag lets updatePageLevelData find this widget again from the bottom bar's
            // children.
            view.setTag(R.layout.f_multi_widget_recycler, widget);
        }
        widget.setWidgetInterfaceCallback(this);
        widget.bindData(widgetWithLayout, new WidgetPageInfo(widgetWithLayout.getWidget_tracking(), index, null), this);
        widget.updatePageData(pageTransientData);
        widget.setContextManager(getContextManager(), null, baseImpressionId);
        container.addView(view);
        // Only visible bottom-bar views add height. Any positive total is then reported as an
        // overlay, which disables and hides the more-below overlay.
        bottomBarHeight += isBottomBarHeader && view != null && view.getVisibility() == View.VISIBLE ? view.getLayoutParams().height : 0;
        getOverLayListener().overlayStateChange(bottomBarHeight > 0);
        return index + 1;
    }

    private boolean shouldRenderTopShadow(LayoutDetails layoutDetails) {
        // A null or non-positive elevation means no shadow.
        return layoutDetails != null && layoutDetails.elevation != null && layoutDetails.elevation > 0;
    }

    private void addPopFragment(WidgetModelCursor widgetModelCursor) {
        WidgetDetails widgetWithLayout = widgetModelCursor.getWidget();
        if (widgetWithLayout != null) {
            openDialogFragment(widgetWithLayout);
        }
    }

    /**
     * Floating containers are keyed by the floatPosition of the layout details. Without one, the
     * widget has no container.
     */
    public ViewGroup getFloatingContainer(WidgetDetails widgetDetails) {
        LayoutDetails uiProps;
        if ((uiProps = widgetDetails.getLayout_details()) != null &&
                uiProps.floatPosition != null && floatingLayout != null) {
            return floatingLayout.getContainer(uiProps.floatPosition);
        }
        return null;
    }

    @Override
    protected void putViewWithBehavior(WidgetModelCursor widgetModelCursor) {
        // Rebuilds only when shouldUpdateViewWithBehavior reports a changed list; that check also
        // moves the cursor to its first row for the loop below. All containers are cleared before
        // any return, even when the cursor has no widget_behavior column.
        if (widgetModelCursor != null && shouldUpdateViewWithBehavior(widgetModelCursor)) {
            WidgetRegistry widgetRegistry = FlipkartApplication.getRegisteredWidgets();
            int indexOfBehaviour = widgetModelCursor.getColumnIndex("widget_behavior");
            if (bottomBar != null) {
                bottomBar.removeAllViews();
                bottomBarHeight = 0;
            }
            if (appBarHeader != null)
                appBarHeader.removeAllViews();
            if (floatingLayout != null)
                floatingLayout.clearContainers();
            if (indexOfBehaviour < 0)
                return;
            int index = 0;
            do {
                ViewGroup container;
                int behaviour = widgetModelCursor.getInt(indexOfBehaviour);
                // Behaviour codes: 1 or 5 go to the app bar header, 2 or 4 to the bottom bar, 8 to
                // a floating container, and 3 to a popup. A code whose target container is
                // missing, or any other code, is skipped. Popups and widgets without a floating
                // container do not advance the index.
                if ((appBarHeader != null) && (behaviour == 1 || behaviour == 5)) {
                    index = addView(widgetModelCursor, widgetRegistry, index, appBarHeader, false);
                } else if ((bottomBar != null) && (behaviour == 2 || behaviour == 4)) {
                    index = addView(widgetModelCursor, widgetRegistry, index, bottomBar, true);
                } else if (floatingLayout != null && behaviour == 8) {
                    WidgetDetails widgetWithLayout = widgetModelCursor.getWidget();
                    if (widgetWithLayout != null &&
                            (container = getFloatingContainer(widgetWithLayout)) != null) {
                        index = addView(widgetModelCursor, widgetRegistry, index, container, false);
                    }
                } else if (behaviour == 3) {
                    addPopFragment(widgetModelCursor);
                }
            } while (widgetModelCursor.moveToNext());
        }
    }

    /*
    This method checks if the widget list has been updated
   */
    private boolean shouldUpdateViewWithBehavior(WidgetModelCursor cursor) {
        // A rebuild is needed when there is no earlier list, when the new list is empty, when the
        // sizes differ, or when any position holds a changed widget. Whenever the answer is yes,
        // the new list becomes the baseline.
        boolean result = false;
        if (cursor != null && cursor.moveToFirst()) {
            ArrayList<WidgetDetails> widgetDetailsList = cursor.getModels();
            if (behaviourWidgetsV4Models == null || StringUtils.isEmpty(widgetDetailsList) || behaviourWidgetsV4Models.size() != widgetDetailsList.size()) {
                behaviourWidgetsV4Models = widgetDetailsList;
                result = true;
            } else {
                int len = widgetDetailsList.size();
                for (int i = 0; i < len; i++) {
                    if (isWidgetDataChanged(widgetDetailsList.get(i), behaviourWidgetsV4Models.get(i))) {
                        behaviourWidgetsV4Models = widgetDetailsList;
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }


    private boolean isWidgetDataChanged(WidgetDetails newWidget, WidgetDetails oldWidget) {
        // A pair counts as changed when either side is null, when the type is on the configured
        // forced re-render list, or when the types differ ignoring case. Otherwise the data ids
        // are compared ignoring case, together with the guided-navigation data. Example: ids "a"
        // and "A" with unchanged guided-navigation data give false; a null new id with old id "a"
        // gives true; two null ids give whatever the guided-navigation check returns.
        ArrayList<String> widgetTypesToRerenderOnRefresh = FlipkartApplication.getConfigManager().getForceRerenderWidgetTypeWhitelist();
        if (newWidget == null || oldWidget == null || (widgetTypesToRerenderOnRefresh != null &&
                widgetTypesToRerenderOnRefresh.contains(newWidget.getWidget_type())) || !newWidget.getWidget_type().equalsIgnoreCase(oldWidget.getWidget_type())) {
            return true;
        }
        String newWidgetData = newWidget.getWidget_data_id();
        String oldWidgetData = oldWidget.getWidget_data_id();
        boolean isGNDataChanged = AppUiUtils.hasGNDataChanged(newWidget, oldWidget);
        if (newWidgetData != null) {
            return !(newWidgetData.equalsIgnoreCase(oldWidgetData) && !isGNDataChanged);
        }
        return oldWidgetData != null || isGNDataChanged;
    }

    @Override
    protected void notifyDataChange() {
        // Repaints the list without changing its cursor.
        if (recyclerView != null && recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    protected ToolbarState getDefaultToolBarState(boolean is_in_bottomsheet) {
        return ToolbarUtils.getToolBarState(getScreenName(), is_in_bottomsheet);
    }

    /**
     * Applies the theme, colour and title from the page layout details to the toolbar
     */
    private void customizeBrandPageActionBar(ProductModel productModel, String toolBarTitle) {
        Activity activity = getActivity();
        MainActivityCallbacks mainActivityCallbacks = getToolbarInterface();
        if (toolBarBuilder == null && activity != null && mainActivityCallbacks != null) {
            toolBarBuilder = new FkToolBarBuilder(activity, getToolbarInterface(), isInBottomSheet(), getMarketplace());
            toolBarBuilder.setToolbar(toolbar);
        }
        if (productModel == null || productModel.seller == null)
            return;
        try {
            boolean is_in_bottomsheet = isInBottomSheet();
            boolean navigationAction = BottomBarUtils.isBottomNavAction(this);
            toolBarBuilder.setToolbarState(getDefaultToolBarState
                    (is_in_bottomsheet), navigationAction);
            toolBarBuilder.setTheme(BaseWidget.WidgetTheme.valueOf(ToolbarUtils.getThemeObject(productModel.seller.type).name()));
            toolBarBuilder.build(this, navigationAction);
            if (toolbar != null && (is_in_bottomsheet)) {
                toolbar.setNavigationIcon(null);
            }
            int defaultColor = ColorUtils.parseColor(toolbar != null ? toolbar.getContext() : getContext(), productModel.seller.code, R.color.app_primary);
            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                DrawableHelper.setBackground(toolbar, new ColorDrawable(defaultColor));
            }
            if (activity != null) {
                activity.getWindow().setStatusBarColor(Color.argb(229, Color.red(defaultColor), Color.green(defaultColor), Color.blue(defaultColor)));
            }
            String title = productModel.seller.label;
            if (title != null)
                toolBarBuilder.setTitle(title);
            else
                updateScreenTitle(toolBarTitle);
        } catch (Exception e) {
            if (toolBarBuilder != null) {
                toolBarBuilder.setToolbarState(ToolbarState.Default_Back);
                toolBarBuilder.build(this);
            }
        }
    }

    private Fragment getCallingFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The pin-code dialog is preferred, then the popup fragment, as the target for error and
        // success callbacks.
        Fragment callingFragment = fragmentManager.findFragmentByTag("PinCodeDialogFragment");
        if (callingFragment == null) {
            callingFragment = fragmentManager.findFragmentByTag("popup_fragment");
        }
        return callingFragment;
    }

    public void openBottomSheetFragment(WidgetDetails widgetDetails) {
        WidgetRegistry widgetsRegistry = FlipkartApplication.getRegisteredWidgets();
        // A new bottom sheet is shown on every call, resolved through the registry the same way as
        // in addView.
        WidgetBottomSheetFragment fragment = WidgetBottomSheetFragment.newInstance(widgetDetails, widgetsRegistry.get(widgetsRegistry.get(widgetDetails.getWidget_type(), SCREEN_NAME, widgetDetails)));
        fragment.show(getChildFragmentManager(), "WidgetBottomSheetDialogFragment");
    }

    public void refreshUx() {
        if (multiWidgetAdapter != null) {
            multiWidgetAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void searchWidgetAttached(boolean isAttached) {
        if (isAttached && toolBarBuilder != null) {
            toolBarBuilder.disableSearchIcon();
        }
    }

    public void openDialog(WidgetDetails details, int openInType) {
        // Type 0 opens the reusable popup and 1 a bottom sheet; other values do nothing.
        switch (openInType) {
            case 0:
                openDialogFragment(details);
                break;
            case 1:
                openBottomSheetFragment(details);
                break;
        }
    }

    @Override
    public void showKeyBoard() {
        // Keyboard, dismiss and cancellable requests go to the parent fragment when it is a
        // DialogController, and are dropped otherwise.
        if (getParentFragment() instanceof DialogController) {
            ((DialogController) getParentFragment()).showKeyBoard();
        }
    }

    @Override
    public boolean onDialogButtonClick(Bundle dialogEventBundle) {
        return false;
    }

    @Override
    public void dismissDialog(boolean infraModuleUpdate) {
        if (getParentFragment() instanceof DialogController) {
            ((DialogController) getParentFragment()).dismissDialog(infraModuleUpdate);
        }
    }

    @Override
    public void dismissDialog() {
        if (getParentFragment() instanceof DialogController) {
            ((DialogController) getParentFragment()).dismissDialog();
        }
    }

    @Override
    public void pinCode(String pinCodeValue, boolean saveToServer, Bundle bundle) {
        // The pin code is saved to preferences first, even when no context is attached. The widget
        // row is updated only when both ids parse to values of 0 or more, with "-1" as the default
        // for missing keys.
        AppPreferences.instance().edit().saveUserPinCode(pinCodeValue).apply();

        Context context = getContext();
        if (context == null)
            return;
        ContentResolver contentResolver = context.getContentResolver();
        if (bundle != null && contentResolver != null) {
            long widgetId = Long.parseLong(bundle.getString("widgetId", "-1")), screenId = Long.parseLong(bundle.getString("screenId", "-1"));
            if (widgetId >= 0 && screenId >= 0) {
                MultiWidgetProviderUtils.updatePinCodeValue(contentResolver, widgetId, screenId, pinCodeValue, saveToServer);
            }
        }
    }

    public void openDialogFragment(WidgetDetails details) {
        WidgetRegistry widgetRegistry = FlipkartApplication.getRegisteredWidgets();
        Widget widget = widgetRegistry.get(widgetRegistry.get(details.getWidget_type(), SCREEN_NAME, details));
        FragmentManager fragmentManager = getChildFragmentManager();
        // An existing popup under "popup_fragment" is reloaded only while it is added and resumed;
        // otherwise the request is ignored. A new popup is created only when none exists.
        WidgetBottomSheetFragment multiWidgetFragmentFactory = (WidgetBottomSheetFragment) fragmentManager.findFragmentByTag("popup_fragment");
        if (multiWidgetFragmentFactory == null)
            WidgetBottomSheetFragment.newInstance(details, widget, getMarketplace()).show(fragmentManager, "popup_fragment");
        else if (multiWidgetFragmentFactory.isAdded() && multiWidgetFragmentFactory.isResumed()) {
            multiWidgetFragmentFactory.reloadData(details, widget);
        }
    }

    @Override
    public void openDialogFragment(ScreenBundleWithCode screenBundleWithCode) {
        if (screenBundleWithCode != null && isAdded()) {
            DialogFragment dialogFragment;
            // Code 1 opens a countdown dialog, 2 an action dialog, and any other code a confirm
            // dialog.
            switch (screenBundleWithCode.code) {
                case 1:
                    dialogFragment = CountdownDialogFragment.newInstance(screenBundleWithCode.bundle);
                    break;
                case 2:
                    dialogFragment = ActionDialogFragment.newInstance(screenBundleWithCode.bundle);
                    break;
                default:
                    dialogFragment = ConfirmDialogFragment.newInstance(screenBundleWithCode.bundle);
                    break;
            }
            dialogFragment.show(getChildFragmentManager(), "dialog");
        }
    }

    @Override
    public void setCancellable(boolean isCancellable) {
        if (getParentFragment() instanceof DialogController) {
            ((DialogController) getParentFragment()).setCancellable(isCancellable);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Errors reach the dialog from getCallingFragment only when it is resumed and implements
        // ErrorDialogCallbacks.
        Fragment callingFragment = getCallingFragment();
        if (callingFragment instanceof ErrorDialogCallbacks && callingFragment.isResumed()) {
            ((ErrorDialogCallbacks) callingFragment).showErrorMessage(errorMessage);
        }
    }

    @Override
    public void sendParentSuccess() {
        // On success the calling dialog is dismissed, under the same conditions.
        Fragment callingFragment = getCallingFragment();
        if (callingFragment instanceof ErrorDialogCallbacks && callingFragment.isResumed()) {
            ((ErrorDialogCallbacks) callingFragment).dismissDialog();
        }
    }

    @Override
    public void sendPermissionEvent(DGEvent dgEvent) {
        // Behaves like ingestDGEvent.
        if (getContextManager() != null)
            getContextManager().ingestEvent(dgEvent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // The adapter is detached before the listener is removed, and both fields are cleared,
            // so the next view gets a fresh adapter and listener. isBackgroundPainted and the
            // behaviour list are reset so the next view repaints and rebuilds. The loaders are
            // closed to match beginAllLoaders in onViewCreated.
            recyclerView.setAdapter(null);
            if (scrollListener != null)
                recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
            scrollListener = null;
        }
        if (multiWidgetAdapter != null)
            multiWidgetAdapter.destroy();
        multiWidgetAdapter = null;
        isBackgroundPainted = false;
        appBarHeader = null;
        progressBar = null;
        if (spanSizeLookup != null)
            spanSizeLookup.swapCursor(null);
        behaviourWidgetsV4Models = null;
        closeAllLoaders();
    }

    @Override
    public void onDestroy() {
        // The scroll behaviour was attached to the activity, so it is detached before the fragment
        // goes away.
        detachScrollBehaviour();
        super.onDestroy();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaders start only after the view exists, so their callbacks find the list, banner and
        // containers already set up.
        beginAllLoaders();
    }

    @Override
    public VideoPlayerCallbacks getOverLayListener() {
        // Returns a new callback object on each call, but all state lives in the fragment. An
        // overlay blocks and hides the more-below overlay and the refresh banner, and sets the
        // banner's bottom padding to bottomBarHeight. When the overlay clears, the banner returns
        // only if a forced refresh is active. refreshPageText is only ever found inside
        // refreshPageView, so a non-null text implies a non-null view.
        return new VideoPlayerCallbacks() {
            @Override
            public void overlayStateChange(boolean overlayState) {
                canShowOverLay = !overlayState;
                if (moreBelowView != null && overlayState) {
                    moreBelowView.setVisibility(View.GONE);
                }
                if (refreshPageText != null) {
                    Context context = getContext();
                    int padding = 0;
                    if (context != null) {
                        padding = (int) context.getResources().getDimension(R.dimen.toolbar_elevation);
                    }
                    if (overlayState) {
                        refreshPageView.setPadding(padding, 0, padding, bottomBarHeight);
                    } else {
                        refreshPageView.setPadding(padding, 0, padding, 0);
                    }
                }
                if (refreshPageView != null) {
                    if (overlayState)
                        refreshPageView.setVisibility(View.GONE);
                    else if (forceRefresh)
                        refreshPageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public VideoPlayerHandlers getVideoPlayerHandlers() {
                Context context = getContext();
                // Created once per fragment and shared by every callback object; exceptions go to
                // CrashLogger. It returns null if asked before a context is attached.
                if (MultiWidgetRecyclerFragment.this.videoPlayerHandlers == null && context != null) {
                    videoPlayerHandlers = new VideoPlayerHandlers(context, new ExceptionLogger() {
                        @Override
                        public void logException(Throwable throwable) {
                            CrashLogger.logException(throwable);
                        }
                    });
                }
                return videoPlayerHandlers;
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView when the view is recreated.
        if (spanSizeLookup != null)
            outState.putInt("multi_widget_span_count", spanSizeLookup.spanCount);
        if (totalContentCount != null)
            outState.putInt("card_count", totalContentCount);
    }

    @Override
    public void onStop() {
        //if Video is Visible and screen is changed, player would be stopped.
        if (videoPlayerHandlers != null) {
            videoPlayerHandlers.getVideoPlayerManagerFactory().stopAnyPlayback();
        }
        super.onStop();
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

}
