/*
 * Full-screen pager for review images and videos. processExtras builds a content Uri from the
 * arguments, either from paginationUrl plus the selected imageId or videoId, or from a stored
 * NEXT_URI. onViewCreated starts loader 1 only when that Uri exists. The loader returns grid-card
 * and page-break widgets, and handleData finds the page whose first entry matches the selected id,
 * creates or refreshes the pager adapter, then moves the ViewPager there. Taps fade the toolbar in
 * or out, and swipes send tracking and context events.
 */
package com.flipkart.shopsy.newmultiwidget;

import app.analytics2.OmnitureTracker;
import app.analytics2.PageViewTracking;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.model8.ListSection;
import app.ui.BaseComponent;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.data.provider.PageDataCursor;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import android.animation.Animator;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.customviews.ViewPagerFixed;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.events.productpage.ReviewImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageReviewManagerFragment extends MultiWidgetBaseFragment {

    protected Toolbar toolbar;
    MultiWidgetPagerAdapter imageReviewCursorPagerAdapter;
    /**
     * Replaced whole by the "extra_params" map in processExtras, which then writes NEXT_URI into
     * it.
     */
    Map<String, Object> extraParams = new HashMap<>(1);
    protected ViewPagerFixed viewPager;
    /**
     * -1 means nothing saved yet. It is set from the pager's current item when an existing adapter
     * gets a new cursor, so a reload keeps the user's page instead of jumping back to the selected
     * one.
     */
    private int currentPosition = -1;
    private String omnitureData;
    /**
     * Id of the image or video to open first, always read back from the SELECTED_PAGE_ID query
     * parameter of uri.
     */
    private String selectedPageId;
    private Uri uri;

    /**
     * The handler built here ignores a null itemId and reports position + 1.
     */
    public interface ItemChangeListener {
        void onItemChange(int position, String itemId);
    }

    /**
     * Counts rows whose widget data is a ListSection with at least one entry, and returns the
     * count minus one at the first row whose first entry matches selectedPageId. Example: rows A
     * (no entries), B (no match), C (match) give counts B=1, C=2, so it returns 1. Returns 0 when
     * the cursor is null or empty, or when nothing matches.
     */
    private int getCurrentPage(WidgetModelCursor cursor) {
        int index = 0;
        if (cursor != null && cursor.moveToFirst()) {
            ValueWrapper<? extends BaseComponent> valueWrapper;
            do {
                BaseEntity widgetData = getWidgetDataList(cursor.getWidget());
                if (widgetData instanceof ListSection) {
                    List<ValueWrapper<? extends BaseComponent>> items = ((ListSection) widgetData).entries;
                    if (items != null && !items.isEmpty()) {
                        index++;
                        valueWrapper = items.get(0);
                        // The id can sit under either key, because the screen may have been opened
                        // on an image or on a video.
                        if (isSelectedPosition(valueWrapper, "imageId") || isSelectedPosition(valueWrapper, "videoId")) {
                            index--;
                            return index;
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        return 0;
    }

    /**
     * A tap toggles the toolbar by the visibility it has now.
     */
    private ImageReviewPagerFragment.OnImageClickListener initImageClickListener() {
        return new ImageReviewPagerFragment.OnImageClickListener() {
            @Override
            public void onImageClick() {
                if (toolbar != null) {
                    if (!isToolbarVisible()) {
                        // The fade-in listener makes the toolbar VISIBLE at animation start, so
                        // the whole fade can be seen.
                        toolbar.animate()
                                .alpha(1.0f)
                                .setListener(initFadeInAnimatorListener());
                    } else {
                        // The fade-out listener sets GONE only at animation end, after the toolbar
                        // has faded fully.
                        toolbar.animate()
                                .alpha(0.0f)
                                .setListener(initFadeOutAnimatorListener());
                    }
                }
            }
        };
    }

    private ItemChangeListener initPagerItemChangeListener() {
        return new ItemChangeListener() {
            @Override
            public void onItemChange(int position, String itemId) {
                // A null id sends neither the swipe tracking nor the context event.
                if(itemId != null) {
                    OmnitureTracker.trackCustomerReviewImageSwipe();
                    ContextManager contextManager = getContextManager();
                    if(contextManager != null) {
                        // position + 1 turns the zero-based pager index into a one-based one.
                        contextManager.ingestEvent(new ReviewImageView(itemId , position+1, null, null, null));
                    }
                }
            }
        };
    }

    /**
     * Does nothing without a pager or an adapter, with an empty adapter, or with a position
     * outside [0, count). Example: with count 5, position 5 is ignored.
     */
    synchronized private void setInitialPageIfRequired(int position) {
        if ((null == viewPager) || (null == imageReviewCursorPagerAdapter)
                || (0 >= imageReviewCursorPagerAdapter.getCount())
                || (imageReviewCursorPagerAdapter.getCount() <= position)
                || (0 > position)) {
            return;
        }

            // Keeps two pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setCurrentItem(position);

    }


    @Override
    protected void beginAllLoaders() {
        // 1 is the only id for which onCreateLoader queries uri; any other id gets an empty
        // cursor.
        beginLoader(1);
    }

    @Override
    public String getScreenName() {
        // SCREEN_NAME is filled by processExtras, so a call before onCreateView runs it early.
        if (TextUtils.isEmpty(SCREEN_NAME))
            processExtras();
        return SCREEN_NAME;
    }

    /**
     * Returns null when the details or their response event are null.
     */
    public BaseEntity getWidgetDataList(WidgetDetails widgetDetails) {
        BaseEntity entity = null;
        ResponseDataEvent event = null;
        if (widgetDetails != null) {
            event = widgetDetails.getData_();
        }
        if (event != null) {
            entity = event.data;
        }
        return entity;
    }

    @Override
    protected void handleData(WidgetModelCursor cursor) {
        // An empty or null cursor changes nothing: the error layout stays, and the adapter is left
        // untouched.
        if (cursor != null && cursor.moveToFirst() ) {
            hideErrorLayout();
            int index = getCurrentPage(cursor);
            setViewPagerAdapter(cursor,index);
            // On the first load currentPosition is still -1, so the selected item's index is used.
            // On a reload, setViewPagerAdapter has just saved the current item, and that one wins.
            setInitialPageIfRequired((currentPosition > -1) ? currentPosition : index);
            // Sent on every non-empty load, refreshes included.
            sendEventsOnPageView(this);
        }
    }

    Animator.AnimatorListener initFadeInAnimatorListener() {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != toolbar) {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //Nothing TODO
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                //Nothing TODO
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                //Nothing TODO
            }
        };
    }

    Animator.AnimatorListener initFadeOutAnimatorListener() {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //Nothing TODO
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != toolbar) {
                    toolbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                //Nothing TODO
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                //Nothing TODO
            }
        };
    }

    boolean isSelectedPosition(ValueWrapper<? extends BaseComponent> valueWrapper, String key) {
        // Compares the string form of the extra ignoring case, so a numeric id 42 matches "42". It
        // is false whenever no selectedPageId was set.
        return (valueWrapper.navigationData != null)
                && valueWrapper.navigationData.extras.containsKey(key)
                && (!TextUtils.isEmpty(selectedPageId))
                && selectedPageId.equalsIgnoreCase(String.valueOf(valueWrapper.navigationData.extras.get(key)));
    }

    boolean isToolbarVisible() {
        return (null != toolbar) && (toolbar.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void notifyDataChange() {
        // Skipped until an adapter has been set on the pager.
        if (null != viewPager && null != viewPager.getAdapter()) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 1:
                // Keeps widgets that have data or are client-provided, with behavior 0 and type
                // IMAGE, VIDEO or MEDIA grid card or PAGE_BREAK. They are ordered by
                // widget_position, so pager order follows page order.
                if (uri != null) {
                    return new WidgetQueryLoader(
                            getContext(),
                            uri,
                            MultiWidgetProviderUtils.getWidgetDefaultProjection(),
                            "(data IS NOT NULL OR data_provider = 'client' ) AND widget_behavior = 0 AND ( widget_type = 'IMAGE_GRID_CARD' OR widget_type = 'VIDEO_GRID_CARD' OR widget_type = 'MEDIA_GRID_CARD' OR widget_type = 'PAGE_BREAK' ) ",
                            null,
                            "widget_details_v4.widget_position");
                }
                // With no uri the loader yields an empty cursor.
                return createEmptyMWCursorLoader(getContext());
        }
        return createEmptyMWCursorLoader(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Runs before inflation so uri and selectedPageId are ready when onViewCreated starts the
        // loader.
        processExtras();

        final View root = inflater.inflate(R.layout.activity_image_review_gallery, container, false);
        viewPager = (ViewPagerFixed) root.findViewById(R.id.view_pager);
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        toolBarSetup();
        lockOrUnlockDrawer();
        return root;
    }

    @Override
    public void onDestroyView() {
        if (null != imageReviewCursorPagerAdapter) {
            // Releases the cursor and drops the adapter, so the next handleData builds a fresh
            // adapter for the new ViewPager.
            imageReviewCursorPagerAdapter.swapCursor(null);
            imageReviewCursorPagerAdapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no uri no loader starts and the pager stays empty.
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            beginAllLoaders();
        }
    }

    @Override
    protected void processExtras() {
        super.processExtras();
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey("extra_params")) {
                extraParams = (Map<String, Object>) extras.getSerializable("extra_params");
                if (extraParams != null) {
                    // paginationUrl wins over NEXT_URI, and imageId wins over videoId. If
                    // paginationUrl is present without either id, uri stays unset.
                    if (extraParams.containsKey("paginationUrl")) {
                        String url = (String) extraParams.get("paginationUrl");
                        Uri pageUri = MultiWidgetContract.WidgetTable.getPageLoadUri(url, "multi_widget", url);
                        if (pageUri != null && extraParams.containsKey("imageId")) {
                            // The selected id travels as the SELECTED_PAGE_ID query parameter, and
                            // the full Uri is stored back as NEXT_URI in the params map.
                            uri = pageUri.buildUpon().appendQueryParameter("SELECTED_PAGE_ID", String.valueOf(extraParams.get("imageId"))).build();
                            extraParams.put("NEXT_URI", uri.toString());
                            selectedPageId = uri.getQueryParameter("SELECTED_PAGE_ID");
                        } else if (pageUri != null && extraParams.containsKey("videoId")) {
                            uri = pageUri.buildUpon().appendQueryParameter("SELECTED_PAGE_ID", String.valueOf(extraParams.get("videoId"))).build();
                            extraParams.put("NEXT_URI", uri.toString());
                            selectedPageId = uri.getQueryParameter("SELECTED_PAGE_ID");
                        }
                    } else if (extraParams.containsKey("NEXT_URI")) {
                        // Reuses a Uri stored earlier, and takes the selected id from its query
                        // parameter.
                        String nextUri = (String) extraParams.get("NEXT_URI");
                        if (!TextUtils.isEmpty(nextUri)) {
                            uri = Uri.parse(nextUri);
                            if (uri != null) {
                                selectedPageId = uri.getQueryParameter("SELECTED_PAGE_ID");
                            }
                        }
                    }
                }
            }
            if (extras.containsKey("OMNITURE_DATA")) {
                // Sent as the PageModule value of the page view, and null if absent.
                omnitureData = extras.getString("OMNITURE_DATA");
            }

        }
    }

    @Override
    protected void sendEventsOnPageView(PageViewTracking pageViewTracking) {
        final HashMap<String, String> params = new HashMap<>(1);
        params.put("PageModule", omnitureData);
        OmnitureTracker.sendPageView(getActivity(), PageName.ProductReview_FullscreenImage.name(),
                PageType.ProductReview.name(),
                params, pageViewTracking, false);
    }

    @Override
    protected boolean shouldEnableNavigationView() {
        // This screen has no navigation drawer.
        return false;
    }


    /**
     * Page-level data is not used by this screen, and the same holds for the background in
     * paintBackground.
     */
    @Override
    protected void updateScreen(PageDataCursor data) {
    }

    protected void setViewPagerAdapter(WidgetModelCursor cursor,int index) {
        if (null == viewPager) {
            return;
        }
        PagerAdapter pagerAdapter = viewPager
                .getAdapter();

        // A new adapter is built on the first load or after onDestroyView cleared it, and it gets
        // the selected index. Otherwise the existing adapter keeps its place: the current item is
        // saved, then the cursor is swapped in and the pager notified.
        if ((null == imageReviewCursorPagerAdapter) || (null == pagerAdapter)) {
            ImageReviewPagerFragment.OnImageClickListener imageClickListener = initImageClickListener();
            ItemChangeListener itemChangeListener = initPagerItemChangeListener();

            imageReviewCursorPagerAdapter =
                    new MultiWidgetPagerAdapter(getChildFragmentManager(), cursor, imageClickListener, itemChangeListener,index);
            viewPager.setAdapter(imageReviewCursorPagerAdapter);

        } else {
            currentPosition = viewPager.getCurrentItem();
            imageReviewCursorPagerAdapter.swapCursor(cursor);
            pagerAdapter.notifyDataSetChanged();

        }

    }

    @Override
    protected void paintBackground(PageDataCursor data) {
    }

    @Override
    protected void toolBarSetup() {
        // Needs both the toolbar and a context, because the drawable lookup uses the context.
        if (null != toolbar && getContext()!= null) {
            initializeToolbar(toolbar, ToolbarState.ReviewImageGalleryPage);
            toolbar.setBackground(DrawableHelper.getDrawable(getContext(),R.color.black));
        }
    }

    @Override
    public int getToolbarColor() {
        return 0;
    }
}
