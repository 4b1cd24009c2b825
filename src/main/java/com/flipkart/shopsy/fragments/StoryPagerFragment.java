/*
 * Shows a set of stories as pages of a ViewPager and saves, for each story, the index of the last
 * page viewed in it as transient state on its widget row. onCreate reads the index, widgetId and
 * screenId arguments and builds the widget URI. onCreateView starts loader 1, whose
 * WidgetCursorLoader wraps the provider result in a TransientDataCursor. onLoadFinished passes
 * that cursor through processCursor and getWidgetData into an EventBundle, and updateUI gives the
 * WidgetSection items to the adapter. setCurrentItem and onPageScrolled together decide which
 * StoryTheaterFragment pauses, restarts or resumes, and playback callbacks write the updated
 * indices back through ContentResolver.update.
 */
package com.flipkart.shopsy.fragments;

import app.callbacks.AnalyticsProvider;
import app.crash.CrashLogger;
import app.database.TransientData;
import app.event.EventBundle;
import app.event.ResponseDataEvent;
import app.model3.Story;
import app.model17.PageWrapperModel;
import app.sections.WidgetSection;
import database.WidgetRecordMappers;
import app.story2.NoPreviousPageListener;
import app.story2.StoryPageListener;
import wrapper.ValueWrapper;
import app.cart.model.NavigationData;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.browse.QueryCursorLoader;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.feeds.StoryTheaterFragment;
import com.flipkart.shopsy.feeds.adapter.StoryTheaterPagerAdapter;
import com.flipkart.shopsy.feeds.storypages.StoryPageViewHolder;
import com.flipkart.shopsy.feeds.transformeer.CubePageTransformer;
import com.flipkart.shopsy.feeds.utils.WidgetTrackingManager;
import com.flipkart.shopsy.feeds.view.ViewPagerCustomDuration;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetBaseFragment;
import com.flipkart.shopsy.newmultiwidget.data.provider.BaseWidgetCursor;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.PageDataCursor;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.stories.ui.AutoPlayStoryBookView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Acts as the pager's page-change listener and as the callback target for the story pages, the
 * bottom sheet and the no-previous-page signal.
 */
public class StoryPagerFragment extends MultiWidgetBaseFragment
        implements StoryPageListener<StoryPageViewHolder>, AutoPlayStoryBookView.PlayCallback,
        BottomSheetDismissListener, ViewPager.OnPageChangeListener,
        NoPreviousPageListener, AnalyticsProvider {

    /**
     * Set once updateUI has attached the adapter and jumped to currentItemIndex; until then
     * onPageScrolled ignores events, and afterwards updateUI only calls notifyDataSetChanged.
     */
    private boolean hasSetCurrentFragment;
    private boolean hasLoadedData;
    private WidgetTrackingManager feedsAnalyticsHelper;
    private StoryTheaterPagerAdapter storiesAdapter;
    private ViewPagerCustomDuration storiesPager;
    /**
     * Keyed by story position, valued by the last page index reached inside that story; stored as
     * Story.counts in the transient_state column.
     */
    private SparseIntArray transientIndices;
    private long widgetId, screenId;
    private HashMap<String, String> widgetTracking;
    private Uri widgetUri;
    private ResponseDataEvent model;
    private EventBundle storyDBData;

    /**
     * A value of -1 means no position has been chosen yet; onCreate fills it from the arguments
     * and updateUI resets it to 0 when it is out of range.
     */
    private int currentItemIndex = -1;
    /**
     * Position that was played last; playCurrent compares it with currentItemIndex to choose
     * between restarting a story and resuming it.
     */
    private int prevSelectedIndex = -1;
    /**
     * Keeps pausePrevious from calling pause() more than once per scroll; playCurrent clears it.
     */
    private boolean paused = false;
    /**
     * Set by setCurrentItem and cleared after the next settled scroll, which lets onPageScrolled
     * tell programmatic moves from user swipes.
     */
    private boolean automaticallyChanged = true;

    public static StoryPagerFragment newInstance(RenderableAction action) {
        StoryPagerFragment fragment = new StoryPagerFragment();
        // Each param must be a Double, or the cast throws ClassCastException; a missing key fails
        // on unboxing.
        int id = (int) ((double) action.params.get("index"));
        int widgetId = ((Double) action.params.get("widgetId")).intValue();
        int screenId = ((Double) action.params.get("screenId")).intValue();
        Bundle args = new Bundle();
        args.putInt("index", id);
        args.putLong("widgetId", widgetId);
        args.putLong("screenId", screenId);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isValidPosition(List<ValueWrapper<PageWrapperModel>> pages, int currentPage) {
        // Example: with 3 pages only 0, 1 and 2 pass; -1, 3 and a null list fail.
        return currentPage >= 0 && pages != null && pages.size() > currentPage;
    }

    private void pausePrevious() {
        // onPageScrolled calls this on every scroll frame, so the flag limits it to one pause
        // until playCurrent runs.
        if (storiesAdapter != null && !paused) {
            StoryTheaterFragment fragment = storiesAdapter.getFragment(currentItemIndex);
            if (fragment != null) {
                paused = true;
                fragment.pause();
            }
        }
    }

    private void playCurrent(int reason) {
        if (storiesAdapter == null) return;

        StoryTheaterFragment fragment = storiesAdapter.getFragment(currentItemIndex);

        if (fragment != null) {
            paused = false;
            // A new position tells the old page it disappeared and makes the new one appear and
            // restart from its start; the same position, such as a swipe that snapped back, just
            // resumes.
            if (prevSelectedIndex != currentItemIndex) {
                StoryTheaterFragment previous = storiesAdapter.getFragment(prevSelectedIndex);
                if (previous != null) {
                    previous.didDisappear();
                }

                fragment.didAppear();
                fragment.restart();
            } else {
                fragment.play();
            }
            // A reason of 0 means a manual scroll settled on the page already played, so no DCE
            // event is fired.
            if (reason > 0) {
                fragment.fireDCEEvent(reason);
            }
        }

        // Recorded even when no fragment exists yet, so the next settle is compared against this
        // position.
        prevSelectedIndex = currentItemIndex;
    }

    private void processCursor(final TransientDataCursor cursor) {

        // getWidgetData also replaces widgetTracking as a side effect.
        EventBundle extracted = getWidgetData(cursor);
        storyDBData = extracted;
        if (extracted != null) {
            // Saved per-story page indices go to the adapter so each story can reopen at its
            // stored page.
            transientIndices = storyDBData.payload.counts;
            if (storiesAdapter != null && transientIndices != null) {
                storiesAdapter.setTransientIndices(currentItemIndex, transientIndices);
            }
            if (!hasLoadedData) {
                model = storyDBData.header;
                updateUI();
            }
        }

    }

    private void swipeToPreviousPage() {
        if (storiesPager == null || storiesAdapter == null) return;

        int currentIndex = storiesPager.getCurrentItem();


        // Steps back one story when possible; on the first story there is nothing earlier, so that
        // story restarts instead.
        if ((currentIndex > 0) && (storiesAdapter.getCount() > currentIndex)) {
            setCurrentItem(currentIndex - 1,true);
        } else if (currentIndex == 0) {
            StoryTheaterFragment fragment = storiesAdapter.getFragment(currentIndex);
            if (fragment != null)
                fragment.restart();
        }
    }

    private void updateUI() {
        // updateUI runs from onCreateView before data arrives and from processCursor possibly
        // before the view exists; only a call that finds all of these present does any work.
        if (storiesPager == null || storiesAdapter == null || model == null || model.data == null)
            return;

        // A payload of the wrong type is logged rather than thrown, and the pager stays empty.
        if (!(model.data instanceof WidgetSection)) {
            CrashLogger.logException(new IllegalArgumentException("Stories model is not of expected type " + model.data.getClass().getSimpleName()));
            return;
        }

        WidgetSection section = (WidgetSection) model.data;
        storiesAdapter.setStoryList(section.items);
        if (transientIndices != null) {
            storiesAdapter.setTransientIndices(currentItemIndex, transientIndices);
        }

        int count = storiesAdapter.getCount();
        // Example: with 5 stories and an index argument of 7, playback starts at story 0.
        if (currentItemIndex < 0 || currentItemIndex >= count)
            currentItemIndex = 0;

        // On first attachment the pager jumps without animation; setCurrentItem marks the move as
        // automatic, so the first settle reports reason 32.
        if (!hasSetCurrentFragment) {
            storiesPager.setAdapter(storiesAdapter);
            hasSetCurrentFragment = true;
            setCurrentItem(currentItemIndex,false);
        } else {
            storiesAdapter.notifyDataSetChanged();
        }
    }

    private void updateWidgetData(ContentResolver resolver, long widgetId, long screenId, EventBundle model) {
        ContentValues values = new ContentValues(1);
        // Only the transient_state column is written, holding the encoded Story payload with its
        // counts.
        values.put("transient_state", WidgetRecordMappers.Companion.getTransientDataAdapter().encode(model.payload));
        // The selection matches the one row with both this screen id and this widget id.
        resolver.update(MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true), values, "screen_id = ? AND _id = ?", new String[] { String.valueOf(screenId), String.valueOf(widgetId) });
    }

    private void updateWidgetIndices(int index) {
        if (transientIndices == null) transientIndices = new SparseIntArray();
        // Example: reaching page 4 while on story 2 stores 2 -> 4.
        transientIndices.put(currentItemIndex, index);
        if (storiesAdapter != null) {
            storiesAdapter.setTransientIndices(currentItemIndex, transientIndices);
        }

        Story indicesModel = new Story();
        indicesModel.counts = transientIndices;

        Context context = getContext();
        // The in-memory map and adapter are already updated, so only persistence is skipped when
        // the fragment is detached or no model has loaded.
        if (context == null || model == null) return;

        // Persist data

        EventBundle bundle = new EventBundle(model, widgetTracking, indicesModel);
        // The bundle combines the current header model, the tracking map and the updated indices.
        updateWidgetData(context.getContentResolver(), widgetId, screenId, bundle);
    }

    @Override
    public void onPlayCompleted() {
        // Returns early unless a story exists at currentItemIndex in the loaded section.
        if (storyDBData == null || storyDBData.header.data == null
                || !isValidPosition(((WidgetSection) storyDBData.header.data).items, currentItemIndex))
            return;

        PageWrapperModel page = ((WidgetSection) storyDBData.header.data).items.get(currentItemIndex).value;
        if (page != null) {
            // Finishing a story records its last page: a story with 6 pages stores 5.
            updateWidgetIndices(page.screen.content.size() - 1);
        }

        if (storiesAdapter == null || storiesPager == null) return;

        // After the last story the host callback closes the pager; any other story advances to the
        // next with animation.
        if ((currentItemIndex + 1) >= storiesAdapter.getCount()) {
            if (callback != null)
                callback.onClosed();
        } else if (currentItemIndex + 1 < storiesAdapter.getCount()) {
            setCurrentItem(currentItemIndex + 1,true);
        }
    }

    /**
     * BottomSheetDismissListener method
     *
     */
    @Override
    public void onClosed() {

        // Forwarded only while resumed, so dismissals that arrive in the background are dropped.
        if (callback != null && isResumed()) {
            callback.onClosed();
        }
    }

    @Override
    public void dispatch(NavigationData data, ModuleAction action) {


        if (callback != null && data != null && isResumed()) {
            callback.dispatch(data, action);
        }
    }

    @Override
    public WidgetTrackingManager getAnalyticsManager() {
        // Built once and cached; if this runs before data loads, widgetTracking is still null and
        // the cached manager has no impression info.
        if (feedsAnalyticsHelper == null) {
            ImpressionInfo impressionInfo = null;
            if (widgetTracking != null) {
                TrackingParams trackingParams = new TrackingParams(widgetTracking);
                impressionInfo = ImpressionInfo.instantiate(trackingParams, baseImpressionId);
            }
            WidgetPageInfo pageInfo = new WidgetPageInfo(widgetTracking, 0, null);
            feedsAnalyticsHelper = new WidgetTrackingManager(pageInfo,
                    baseImpressionId,
                    impressionInfo,
                    new HashSet<>());
        }

        return feedsAnalyticsHelper;
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    protected void handleData(WidgetModelCursor cursor) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        // Scroll events that come before updateUI has attached the adapter are ignored.
        if (!hasSetCurrentFragment) return;

        pausePrevious();

        // An offset of 0 means the pager rests exactly on a position; intermediate frames only
        // pause the current story.
        if (positionOffset == 0) {

            if (storiesPager != null) {
                // Turns back on the default behaviour that setCurrentItem switched off.
                storiesPager.setUseDefaultBehaviour(true);
            }
            currentItemIndex = position;

            // reason codes passed on to the story's DCE event
            int reason = 0;
            // Example: with prevSelectedIndex 3, a user swipe settling on 2 gives 30 and on 4
            // gives 31; any settle after setCurrentItem gives 32 whatever the direction.
            if (automaticallyChanged) {
                reason = 32;
            } else if (position < prevSelectedIndex) {
                reason = 30;
            } else if (position > prevSelectedIndex) {
                reason = 31;
            }

            playCurrent(reason);

            // Cleared so the next settle counts as user-driven unless setCurrentItem runs again
            // first.
            automaticallyChanged = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void updateScreen(PageDataCursor cursor) {
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public FlipkartBaseFragment.PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public FlipkartBaseFragment.PageDetails getPageDetails() {
        return new FlipkartBaseFragment.PageDetails(PageTypeUtils.Story_Pager.name(), PageTypeUtils.Story_Pager.name());
    }


    /**
     * Handling transient state
     *
     */

    private static final class TransientDataCursor extends BaseWidgetCursor {
        ArrayList<TransientData> items;

        TransientDataCursor(Cursor source) {
            // A null source is swapped for an empty cursor to satisfy the superclass; items then
            // stays null.
            super(source != null ? source : new MatrixCursor(new String[] {}));
            if (source == null) return;
            int count = source.getCount();
            items = new ArrayList<>(count);
            // An empty result leaves items as an empty list.
            if (!source.moveToFirst()) return;

            do {
                items.add(WidgetRecordMappers.Companion.transientDataMap(source));
            } while (source.moveToNext());

            // Rewound so readers of the wrapped cursor start at the first row.
            source.moveToFirst();
        }
    }

    public static class WidgetCursorLoader extends QueryCursorLoader {
        public WidgetCursorLoader(Context context, Uri uri, String[] projection,
                                  String selection, String[] selectionArgs, String sortOrder) {
            super(context, uri, projection, selection, selectionArgs, sortOrder, null);
        }

        /**
         * Whether the content changed since the last load; sent as the ignore_layout_call query parameter
         */
        boolean contentChanged = false;

        @Override
        public void onContentChanged() {

            // Remembered so the next load reports the change through a query parameter.
            contentChanged = true;
            super.onContentChanged();
        }

        @Override
        public Cursor loadInBackground() {
            Uri uri = getUri();
            // Example: the query carries ignore_layout_call=true right after a content change and
            // false otherwise; the parameter is added only for this query.
            setUri(uri.buildUpon().appendQueryParameter("ignore_layout_call", String.valueOf(contentChanged)).build());
            Cursor result = super.loadInBackground();
            // The plain URI is restored so later loads don't pile up repeated parameters.
            setUri(uri);
            // Reset so that only the first load after a change reports true.
            contentChanged = false;
            return new TransientDataCursor(result);
        }
    }

    EventBundle getWidgetData(TransientDataCursor cursor) {
        // Only the first row is used, since the URI addresses a single widget.
        if (cursor.items.isEmpty()) return null;

        EventBundle instance = null;
        TransientData model = cursor.items.get(0);
        Story state = (Story) model.getTransient_state();
        widgetTracking = model.getWidget_tracking();
        // A missing transient state becomes an empty Story, so the bundle payload is never null.
        if (state == null) state = new Story();
        ResponseDataEvent data = model.getData_();
        // Without data no bundle is built; processCursor then stores null and changes nothing
        // else.
        if (data != null) {
            instance = new EventBundle(data, null, state);
        }

         return instance;
    }

    /**
     * End of transient state code
     */


    void setCurrentItem(final int item, final boolean smoothScroll) {
        if (storiesPager != null) {
            // Marked before moving the pager so the settle that follows reports reason 32.
            automaticallyChanged = true;
            storiesPager.setUseDefaultBehaviour(false);
            storiesPager.setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            int id = args.getInt("index");
            widgetId = args.getLong("widgetId");
            screenId = args.getLong("screenId");
            widgetUri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true);
            // The index argument applies only while no position has been chosen, so an existing
            // position is kept.
            if (currentItemIndex < 0)
                currentItemIndex = id;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        // Loader id 1 is the id that onCreateLoader and onLoadFinished match on.
        beginLoader(1);
        hasLoadedData = false;
        View view = inflater.inflate(R.layout.story_pager_fragment, parent, false);
        storiesPager = view.findViewById(R.id.story_pager);
        // The adapter survives view recreation, and its story fragments live in the child fragment
        // manager.
        if (storiesAdapter == null) {
            storiesAdapter = new StoryTheaterPagerAdapter(getChildFragmentManager());
        }

        updateUI();

        if (storiesPager != null) {
            storiesPager.setPageTransformer(false, new CubePageTransformer());
            storiesPager.addOnPageChangeListener(this);
            storiesPager.setAdapter(storiesAdapter);
            // Keeps one story on each side alive for the cube transition and for getFragment
            // lookups.
            storiesPager.setOffscreenPageLimit(1);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void viewWillMoveToFront(StoryPageViewHolder current, StoryPageViewHolder previous) {
        // Both the will-move and did-move phases record the page index the story is moving to.
        updateWidgetIndices(current.getPosition());
    }

    @Override
    public void viewDidMoveToFront(StoryPageViewHolder current, StoryPageViewHolder previous) {
        updateWidgetIndices(current.getPosition());
    }

    public boolean passBackToChildFragment() {
        if (storiesPager == null || storiesAdapter == null) return false;
        StoryTheaterFragment fragment = storiesAdapter.getFragment(storiesPager.getCurrentItem());
        if (fragment != null) {
            return fragment.handleBackPress();
        }
        return false;
    }

    @Override
    public boolean handleBackPress() {
        // The current story gets the first chance to consume back; only if it declines does the
        // base class handle it.
        return (passBackToChildFragment() || super.handleBackPress());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {


        // Only loader 1 results, wrapped as TransientDataCursor, are processed.
        if (cursorLoader.getId() == 1) {
            if (cursor instanceof TransientDataCursor) {
                processCursor((TransientDataCursor) cursor);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = getContext();

        // Without a context the base class creates the loader.
        if (context == null) {
            return super.onCreateLoader(id, args);
        }

        switch (id) {
            case 1:

                 // The projection lists the three columns that transientDataMap reads for each
                 // row.
                 return new WidgetCursorLoader(context, widgetUri, new String[] {"data", "transient_state", "widget_tracking"}, null, null, null);
            default:
                return super.onCreateLoader(id, args);
        }
    }

    @Override
    public void noPreviousPageToGo() {
        // Called by a story that has no earlier page, so the pager moves to the previous story or
        // restarts the first one.
        swipeToPreviousPage();
    }
}
