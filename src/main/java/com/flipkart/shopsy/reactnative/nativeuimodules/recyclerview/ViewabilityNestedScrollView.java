/*
 * A React Native nested scroll view that drives three kinds of tracking. A viewability tracker
 * from the application reports when child views are seen: the first view start ends a paint-time
 * trace tied to the page URI, and each viewability end becomes a data-governance event built
 * through AsyncRunner. Registered placeholders get a state from 0 to 3, recomputed on every scroll
 * from the visible rectangle and an enlarged preload rectangle. Scroll observers receive 1 when a
 * fling starts and 0 once scrolling has stayed quiet for a short delay.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.recyclerview;

import com.google.gson.JsonObject;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.perf.PageLoadEvent;
import app.placeholder.Placeholder;
import app.placeholder.PlaceholderRegistry;
import app.serialization.provider.JsonUtils2;
import app.log.Logger2;
import tracking.ViewabilityConfig;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.views.scroll.FpsListener;
import com.flipkart.reacthelpersdk.modules.nestedscrollview.ReactNestedScrollView;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated;
import com.flipkart.shopsy.reactnative.misc.ElementEvent;
import com.flipkart.shopsy.reactnative.nativeuimodules.viewability.PlaceholderView;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.ViewabilityListener;
import com.flipkart.viewabilitytracker.ViewabilityTracker;
import com.flipkart.viewabilitytracker.multicondition.ScrollObservable;
import com.flipkart.viewabilitytracker.multicondition.ScrollStateNotifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewabilityNestedScrollView extends ReactNestedScrollView implements PlaceholderRegistry, ScrollObservable {

    /**
     * Set by the view manager's pageMeta prop, and read when the first view starts to find the
     * page's load-trace tracker.
     */
    private String pageUri;
    private boolean firstPaintReported;
    private PageLoadEvent.TraceTimer paintTrace;

    /**
     * Weak references, so the list does not keep placeholders reachable; cleared entries stay in
     * the list and are skipped while scrolling.
     */
    private List<WeakReference<Placeholder>> placeholders = null;
    /**
     * Impression ids already reported by this view, used so that only the first report of each id
     * carries f=true.
     */
    private Set<String> sentImpressionIds = new HashSet<>();
    private ScrollStateNotifier stateObservers;
    /**
     * A single reused Runnable, so removeCallbacks in cancelPendingCheck can find and drop the
     * idle check posted earlier.
     */
    private Runnable pendingCheck;

    public ViewabilityNestedScrollView(ReactContext context) {
        super(context);
        setupViewability(context);
    }

    public ViewabilityNestedScrollView(ReactContext context, FpsListener fpsListener) {
        super(context, fpsListener);
        setupViewability(context);
    }

    private void cancelPendingCheck() {
        if (pendingCheck != null) {
            removeCallbacks(pendingCheck);
        }
    }

    private Runnable getPendingCheck() {
        if (pendingCheck == null) {
            pendingCheck = () -> notifyStateIdle();
        }

        return pendingCheck;
    }

    private List<WeakReference<Placeholder>> getPlaceholders() {
        if (placeholders == null) {
            placeholders = new ArrayList<>();
        }
        return placeholders;
    }

    /**
     * Called from both constructors, and again on attach if no tracker existed then. Registration
     * with the tracker manager comes first. The listener and limits are then installed on the
     * tracker the application returns for this context, and skipped if there is none. The limits
     * come from app config here and can be replaced later by the trackingConfig prop.
     */
    private void setupViewability(ReactContext context) {

        FlipkartApplication.getTrackerManager().registerActivityForViewTracking(context);

        ViewabilityListener listener = new ViewabilityListener() {

            @Override
            public void viewStarted(View view) {
                // Only the first started view counts as the first paint. The flag is set even when
                // the page URI has no load-trace tracker, so the paint trace is stopped at most
                // once.
                if (!firstPaintReported) {
                    paintTrace.stopTrace();

                    FlipkartApplication applicationContext = FlipkartApplication.getInstance();
                    AppPerfTrackerConsolidated appPerfTrackerConsolidated = applicationContext.getLoadTraceV4TrackerManager().getLoadTraceTracker(pageUri);
                    NavigationContext navigationContext = (NavigationContext) view.getTag(R.id.navigation_context);
                    if (appPerfTrackerConsolidated != null) {
                        appPerfTrackerConsolidated.addSubTrace(paintTrace);
                        // The paint trace is added as a sub trace before the tracker is stopped
                        // and its event tracked with the started view's navigation context.
                        applicationContext.getLoadTraceV4TrackerManager().stopCurrentScreenRenderTrace(appPerfTrackerConsolidated);
                        appPerfTrackerConsolidated.stopTraceAndTrackEventWithNC(navigationContext);
                    }

                    firstPaintReported = true;
                }
            }



            @Override
            public void viewAbilityStarted(View view) {
            }

            @Override
            public void viewAbilityEnded(View view, ViewabilityEvent event) {
                Object render = view.getTag(R.id.render_data);
                Object navContext = view.getTag(R.id.navigation_context);

                // Views that lack a ReadableMap under render_data or a NavigationContext under
                // navigation_context produce no event.
                if (!(render instanceof ReadableMap) || !(navContext instanceof NavigationContext)) {
                    return;
                }

                // The view counts as navigated away when it is detached, or when the activity's
                // current navigation context is non-null and differs from the one stored on the
                // view.
                boolean isNavigatedAway = !ViewCompat.isAttachedToWindow(view);

                ReadableMap renderMap = (ReadableMap) render;
                NavigationContext navigationContext = (NavigationContext) navContext;
                Serializer serializer = JsonUtils2.getSerializer(view.getContext());

                // context is the ReactContext passed to setupViewability, captured by this
                // listener.
                final Activity activity = context.getCurrentActivity();

                if (!isNavigatedAway && activity instanceof NavigationStateHolder) {
                    GlobalContextInfo globalContextInfo = ((NavigationStateHolder) activity).getNavigationState();
                    NavigationContext currentContext = null;

                    if (globalContextInfo != null) {
                        currentContext = globalContextInfo.getCurrentNavigationContext();
                    }

                    isNavigatedAway = currentContext != null && !currentContext.equals(navigationContext);
                }

                // Event building is handed to AsyncRunner.runAsyncSerial, and the lambda needs an
                // effectively final copy of the flag.
                final boolean isNavAway = isNavigatedAway;
                AsyncRunner.runAsyncSerial(() -> viewAbilityEndedSendEvents(serializer, event, navigationContext, renderMap, isNavAway));
            }

            @Override
            public void viewEnded(View view) {
            }
        };

        ViewabilityTracker viewabilityTracker = getViewabilityTracker(context);

        if (null != viewabilityTracker) {

            viewabilityTracker.setScrollEventThrottleDuration(10);
            viewabilityTracker.enableGlobalScroll();
            viewabilityTracker.setViewabilityListener(listener);

            // updating viewability config
            ViewabilityConfig config = FlipkartApplication.getConfigManager().getTrackingConfig();
            if (config != null) {
                viewabilityTracker.setMinViewDuration(config.getMinViewVisibleTime());
                viewabilityTracker.setMinViewPercentage(config.getMinViewVisiblePercentage());
            }
        }

        //initialise paintTrace
        if (paintTrace == null) {
            // Only the first setup creates and starts the trace; a repeat setup from
            // onAttachedToWindow keeps the one already running.
            paintTrace = new PageLoadEvent.TraceTimer("PAINT_TIME");
            paintTrace.startTrace();
        }
    }

    public ViewabilityTracker getViewabilityTracker(Context context) {
        return ((FlipkartApplication) context.getApplicationContext()).getViewabilityTracker(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Context context = getContext();

        // Setup is repeated only while the application still has no tracker for this context, for
        // example when none existed during construction.
        if (context instanceof ReactContext && getViewabilityTracker(context) == null) {
            setupViewability((ReactContext) context);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration done in setupViewability.
        FlipkartApplication.getTrackerManager().unRegisterActivityFromViewTracking(getContext());
    }

    @Override
    protected void onFlingEnded() {
        super.onFlingEnded();

        // Notifies only when observers exist. The idle check comes 100 ms after a fling ends,
        // sooner than the 200 ms used for plain scrolling.
        if (stateObservers != null) {
            cancelPendingCheck();

            postDelayed(getPendingCheck(), 100);
        }
    }

    @Override
    protected void onFlingStarted() {
        super.onFlingStarted();

        if (stateObservers != null) {
            // Cancelling first stops an earlier idle check from reporting 0 in the middle of the
            // fling.
            cancelPendingCheck();

            // 1: flinging
            stateObservers.notifyStateChange(1);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each scroll recomputes the state of every live placeholder. Direction is "down" when the
        // top offset grew and "up" otherwise, including when only the horizontal offset changed.
        if (placeholders != null && !placeholders.isEmpty()) {
            Rect visibleRect = getVisibleRect(this);
            Rect preLoadRect = expandRect(visibleRect);

            String scrollDirection = "up";
            if (t > oldt)
                scrollDirection = "down";

            for (WeakReference<Placeholder> placeholder : placeholders) {
                if (placeholder != null && placeholder.get() != null) {
                    updatePlaceholderState(placeholder.get(), visibleRect, preLoadRect, scrollDirection);
                }
            }
        }

        // monitoring to check scroll stop and notify observers
        cancelPendingCheck();
        // Every scroll event pushes the idle check back, so observers get 0 only after 200 ms with
        // no scroll change. With no observers, the check does nothing.
        postDelayed(getPendingCheck(), 200);
    }

    /**
     * Enlarges the rectangle by its own width and height: left and top become minus the width and
     * height, and right and bottom move out by the same amounts. Example: (0, 0, 1080, 1920)
     * becomes (-1080, -1920, 2160, 3840).
     */
    private Rect expandRect(Rect rect) {
        int negativeWidth = rect.left - rect.right;
        int negativeHeight = rect.top - rect.bottom;

        return new Rect(negativeWidth, negativeHeight, rect.right - negativeWidth, rect.bottom - negativeHeight);
    }

    /**
     * States are 0 none, 1 preload, 2 partially visible and 3 visible, tested from most visible
     * down. An event goes to the placeholder only when the new state differs from the one it
     * currently reports.
     */
    private void updatePlaceholderState(Placeholder placeHolder, Rect visibleRect, Rect preLoadRect, String scrollDirection) {
        Rect scrollableRect = placeHolder.getBoundingRect();
        // states: 0 none, 1 preload, 2 partially visible, 3 visible
        int placeHolderState = 0;

        // Moves the placeholder's bounding rectangle into this scroll view's coordinates, the same
        // space as the drawing rect from getVisibleRect.
        offsetDescendantRectToMyCoords(placeHolder.getView(), scrollableRect);

        // Full visibility needs strict vertical containment only, and horizontal position is
        // ignored here. Example with visible top 0 and bottom 1920, and placeholders that overlap
        // horizontally: 100 to 500 is 3, 1800 to 2100 intersects and is 2, and 2500 to 2800 lies
        // inside the preload bottom of 3840 and is 1.
        if (visibleRect.top < scrollableRect.top && scrollableRect.bottom < visibleRect.bottom) {
            placeHolderState = 3;
            Logger2.debug("ReactNestedScrollViewability", "updatePlaceHolderState VISIBLE");

        } else if (Rect.intersects(visibleRect, scrollableRect)) {
            Logger2.debug("ReactNestedScrollViewability", "updatePlaceHolderState PARTIALLY_VISIBLE");
            placeHolderState = 2;

        } else if (Rect.intersects(preLoadRect, scrollableRect)) {
            Logger2.debug("ReactNestedScrollViewability", "updatePlaceHolderState PRELOAD");
            placeHolderState = 1;

        } else {
            Logger2.debug("ReactNestedScrollViewability", "updatePlaceHolderState NONE");
        }

        if (placeHolderState != placeHolder.getPlaceHolderState()) {
            Logger2.debug("ReactNestedScrollViewability", "updatePlaceHolderState sendBubblingEvent event : "+ placeHolderState+"  oldState : "+placeHolder.getPlaceHolderState()+" scrollDirection "+scrollDirection);
            PlaceholderView.VisibleState event = new PlaceholderView.VisibleState();
            event.oldState = placeHolder.getPlaceHolderState();
            event.newState = placeHolderState;
            event.scrollDirection = scrollDirection;
            placeHolder.sendBubblingEvent(event);
        }
    }

    private Rect getVisibleRect(ReactNestedScrollView scrollView) {
        Rect visibleRect = new Rect();
        // getDrawingRect returns the view's rectangle offset by the current scroll position, so it
        // moves with scrolling.
        scrollView.getDrawingRect(visibleRect);
        return visibleRect;
    }

    @Override
    public void addPlaceholder(WeakReference<Placeholder> placeholder) {

        // A reference whose placeholder is already gone is not added. A live one gets its state
        // computed at once with direction "none".
        if (placeholder.get() != null) {
            getPlaceholders().add(placeholder);

            Rect visibleRect = getVisibleRect(this);
            Rect preLoadRect = expandRect(visibleRect);

            updatePlaceholderState(placeholder.get(), visibleRect, preLoadRect, "none");
        }
    }

    @Override
    public void removePlaceholder(WeakReference<Placeholder> placeholder) {
        // WeakReference does not override equals, so only the same reference object that was
        // passed to addPlaceholder is removed.
        getPlaceholders().remove(placeholder);
    }

    @Override
    public void addObserver(ScrollStateNotifier.ScrollObserver listener) {

        // The notifier is created lazily; until an observer is added, fling callbacks skip
        // notification and idle checks do nothing.
        if (stateObservers == null) {
            stateObservers = new ScrollStateNotifier();
        }

        stateObservers.addObserver(listener);
    }

    @Override
    public void removeObserver(ScrollStateNotifier.ScrollObserver listener) {
        if (stateObservers != null) {
            stateObservers.removeObserver(listener);
        }
    }

    private void notifyStateIdle() {
        if (stateObservers != null) {
            // 0: idle
            stateObservers.notifyStateChange(0);
        }
    }

    public void setPageUri(String pageUri) {
        this.pageUri = pageUri;
    }

    /**
     * Called through AsyncRunner.runAsyncSerial from the listener. It deserializes the render map
     * into an ElementEvent and annotates its children object. t is the end time, startTime plus
     * durationMillis (1000 + 1500 gives 2500); f marks the first impression of the iid for this
     * view; st is the start time; pv is the maximum visible percentage. The event is then ingested
     * with the view's navigation context, and flushed when the view counts as navigated away.
     */
    public void viewAbilityEndedSendEvents(final Serializer serializer, ViewabilityEvent event, NavigationContext navigationContext, ReadableMap renderMap, boolean isNavAway) {
        ElementEvent elementEvent = serializer.deserializeRNDGEvent(new ActionJsonMap(renderMap));
        JsonObject data = null;

        if (elementEvent != null) {
            data = elementEvent.getChildren();
        }

        if (data != null) {
            data.addProperty("t", event.startTime + event.durationMillis);

            final String iid = JsonUtils.getAsString(data.get("iid"));

            boolean isFirstImp = false;

            // An empty or missing iid always gives f=false and is never recorded.
            if (!TextUtils.isEmpty(iid) && !sentImpressionIds.contains(iid)) {
                isFirstImp = true;
                sentImpressionIds.add(iid);
            }

            data.addProperty("f", isFirstImp);
            data.addProperty("st", event.startTime);
            data.addProperty("pv", event.maxVisiblePercentage);

            DGEventsController.getInstance().ingestEvent(navigationContext, elementEvent);

            if (isNavAway) {
                DGEventsController.getInstance().flushEvents(navigationContext);
            }
        }
    }
}
