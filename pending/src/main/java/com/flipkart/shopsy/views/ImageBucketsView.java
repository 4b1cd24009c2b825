/*
 * Shows a review image gallery section as a title plus one or two rows of up to three image
 * buckets, with a click that opens the gallery. setReviewImageBuckets stores the wrapped Section
 * and page index, then renderBuckets rebuilds the rows with ImageGridRowView and installs the
 * click listener. The listener reads the reviewBuckets field at click time and passes the
 * contextManager given to setContextManager, so that setter should run before the user can tap.
 * Clicks are dispatched through the hosting HomeFragmentHolderActivity and reported to
 * OmnitureTracker with a key from buildBucketKey.
 */
package com.flipkart.shopsy.views;

import app.analytics2.OmnitureTracker;
import app.cart.model.NavigationData;
import app.model12.Section;
import app.model12.TextNode;

import wrapper.ValueWrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2;

import java.util.HashMap;
import java.util.List;

public class ImageBucketsView extends LinearLayout {

    private LinearLayout gridContainer;

    private CustomRobotoMediumTextView titleView;

    private ValueWrapper<Section> reviewBuckets;

    /**
     * Zero-based page index; buildBucketKey reports it one-based.
     */
    private int page;

    private ContextManager contextManager;

    public ImageBucketsView(Context context) {
        this(context, null);
    }

    public ImageBucketsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageBucketsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Builds an analytics key from the navigation extra bucketName. For example, bucketName
     * "selfies", position 2 and page 0 give "selfies_GalleryPage_2_1". Returns an empty string
     * when navigation, its extras, or a String bucketName is missing.
     */
    private String buildBucketKey(NavigationData navigation, int position) {
        if (navigation != null && navigation.extras != null) {
            Object bucketNameObj = navigation.extras.get("bucketName");
            if (bucketNameObj instanceof String) {
                String bucketName = (String) bucketNameObj;
                return bucketName + "_GalleryPage_" + position  + "_" + (page + 1);
            }
        }
        return "";
    }

    private void renderBuckets(int pos) {
        if (gridContainer != null) {
            // Walks backwards so removing a child does not shift the indices still to visit. Only
            // earlier image rows are removed; other children from the layout stay.
            for (int c = gridContainer.getChildCount() - 1; c >= 0; c--) {
                if (gridContainer.getChildAt(c) instanceof ImageGridRowView) {
                    gridContainer.removeViewAt(c);
                }
            }
        }
        // With no items the old rows are already gone, and the title text and any earlier click
        // listener are left as they were.
        if (reviewBuckets == null || reviewBuckets.value == null || reviewBuckets.value.items == null || reviewBuckets.value.items.size() == 0) {
            return;
        }
        // Position 1 gets two rows, so up to six images. Every other position gets one row, so up
        // to three.
        int rows = pos == 1 ? 2 : 1;
        List<TextNode> list = reviewBuckets.value.items;
        int item = 0;
        int i = 0;
        // Each row shows up to three images
        while (item < list.size() && i < rows) {
            ImageGridRowView imageGridRowView = new ImageGridRowView(getContext());
            int end = item + 3;
            imageGridRowView.setReviewImageBuckets(list.subList(item, Math.min(end, list.size())));
            if(gridContainer!=null) {
                // Inserting at index i places the rows in order ahead of any other children of the
                // container.
                gridContainer.addView(imageGridRowView, i, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            item = end;
            i++;
        }
        if(titleView!=null && reviewBuckets.value.metadata!=null && reviewBuckets.value.metadata.count!=null) {
            titleView.setText(reviewBuckets.value.metadata.count.subtitle);
        }
        if(reviewBuckets.navigationData!=null){
            // pos is captured from this call, while reviewBuckets is read only when the click
            // happens.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == null || reviewBuckets == null || reviewBuckets.navigationData == null) {
                        return;
                    }
                    // Navigation is dispatched only when tracking exists; the analytics call below
                    // runs either way.
                    if (reviewBuckets.tracking != null) {
                        ImpressionInfo impressionInfo =
                                new ImpressionInfo(reviewBuckets.tracking.get("impressionId"), null, null);
                        // Tracking that is not a HashMap gives the page info null page data, while
                        // its impressionId is still used.
                        HashMap pageData =
                                reviewBuckets.tracking instanceof HashMap ? (HashMap) reviewBuckets.tracking : null;
                        // The view's Context must be a HomeFragmentHolderActivity, or the cast
                        // that follows throws a ClassCastException.
                        final WidgetPageInfo pageInfo = new WidgetPageInfo(pageData, 0, impressionInfo);
                        ((HomeFragmentHolderActivity) v.getContext())
                                .dispatch(reviewBuckets.navigationData, new WidgetPageContext2(PageTypeUtils.Gallery,null,pageInfo,contextManager));
                    }
                    OmnitureTracker.sendCohortizedImageGalleryClicked(buildBucketKey(reviewBuckets.navigationData,pos));
                }
            });
        }
    }

    public void init() {
        inflate(getContext(), R.layout.layout_review_buckets_grid, this);
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        gridContainer = findViewById(R.id.grid_container);
        titleView = findViewById(R.id.section_title);
    }

    public void setContextManager(ContextManager contextManager) {
        this.contextManager = contextManager;
    }

    public void setReviewImageBuckets(ValueWrapper<Section> reviewBuckets, int pos, int page) {
        this.reviewBuckets = reviewBuckets;
        this.page = page;
        renderBuckets(pos);
    }

}
