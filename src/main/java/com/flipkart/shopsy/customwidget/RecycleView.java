/*
 * A RecyclerView configured in one of two ways at construction. The view-type constructor builds a
 * fixed-height horizontal strip whose height depends on the type string. The LayoutDetails
 * constructor picks a horizontal card row, a vertical list or a two-column grid from the details'
 * viewType, and adds divider decorations to match. The attribute constructors do neither, which
 * leaves the layout manager and params to the caller.
 */
package com.flipkart.shopsy.customwidget;

import com.flipkart.shopsy.R;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.utils.DividerItemDecoration;
import com.flipkart.shopsy.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

import layout.LayoutDetails;

/**
 * App specific configurable re cycle view
 */
@CoordinatorLayout.DefaultBehavior(AppBarLayout.ScrollingViewBehavior.class)
public class RecycleView extends RecyclerView {

    /**
     * Pixel height chosen by updateItemHeight. It is only set on the view-type path.
     */
    private int itemHeight = 0;
    private String viewType;
    private Context context;

    public RecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    public RecycleView(final Context context, String viewType) {
        super(context);
        this.context = context;
        this.viewType = viewType;
        setupHorizontalLayout();
    }


    public RecycleView(final Context context, String groupId, LayoutDetails layoutDetails) {
        super(context);
        this.context = context;
        // groupId is stored as viewType, but the layout choice below reads layoutDetails.viewType
        // instead.
        this.viewType = groupId;
        setupFromConfig(layoutDetails);
    }

    public RecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Picks the item height depending on whether an item type is given
     *
     * @param itemType item type, may be null or empty
     */
    private void updateItemHeight(String itemType) {
        Resources resources = getResources();
        if (StringUtils.isNullOrEmpty(itemType))
            itemHeight = resources.getDimensionPixelSize(R.dimen.recycle_view_item_height);
        else
            itemHeight = resources.getDimensionPixelSize(R.dimen.recycle_view_typed_item_height);
    }

    private void setupFromConfig(LayoutDetails layoutDetails) {
        // For every layout type, the width fills the parent and the height wraps the content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null viewType makes the string switch throw NullPointerException. A value other than
        // the three cases leaves no layout manager set.
        String layoutType = layoutDetails.viewType;
        setOverScrollMode(OVER_SCROLL_NEVER);
        switch (layoutType) {
            case "card":
                setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                    // Each layout manager here refuses vertical scrolling, so this view never
                    // scrolls vertically itself.
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                addItemDecoration(new DividerItemDecoration(getContext(), 0, layoutDetails.bleedingColor));
                break;

            case "list":
                setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                addItemDecoration(new DividerItemDecoration(getContext(), 1));
                break;

            case "grid":
                setLayoutManager(new GridLayoutManager(context, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // Both divider decorations are added only when separators are requested; otherwise
                // items touch.
                if (layoutDetails.itemSeparator) {
                    addItemDecoration(new DividerItemDecoration(getContext(), 0));
                    addItemDecoration(new DividerItemDecoration(getContext(), 1));
                }
                break;
        }
    }

    private void setupHorizontalLayout() {
        // The argument is non-empty, so the typed item height is always used on this path.
        updateItemHeight("horizontal");
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The comparison ignores case. "omu" uses the full item height. "PMU" or "SMU" subtract
        // the product offset, so with item height H and offset O the height is H - O. Any other
        // type keeps WRAP_CONTENT.
        if ("OMU".equalsIgnoreCase(this.viewType)) {
            layoutParams.height = itemHeight;
        } else if ("PMU".equalsIgnoreCase(this.viewType) || "SMU".equalsIgnoreCase(this.viewType)) {
            layoutParams.height = itemHeight - getResources().getDimensionPixelSize(R.dimen.recycle_view_product_height_offset);
        }
        setLayoutParams(layoutParams);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Tells the layout manager to prefetch three items when this horizontal list is nested
        // inside another RecyclerView.
        layoutManager.setInitialPrefetchItemCount(3);
        setLayoutManager(layoutManager);
    }
}
