/*
 * Shows a horizontally scrolling row of search tag views that stays scrolled to its right end. The
 * widget holds one outer LinearLayout built at construction. updateViewsWithTags stores the list
 * and rebuilds an inner LinearLayout of SearchTagView children inside it. addTag appends one more
 * tag to the stored list and one more view to the row. The click listener must be set before tags
 * are rendered or added, because each SearchTagView is given the listener when it is created.
 */
package com.flipkart.shopsy.customwidget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.flipkart.shopsy.customviews.IndexedTag;
import com.flipkart.shopsy.customviews.SearchTagView;
import com.flipkart.shopsy.utils.AppUiUtils;

import java.util.ArrayList;

public class ActionBarSearchTagWidget extends HorizontalScrollView {

    /**
     * Null until updateViewsWithTags supplies a list, and while it is null addTag does nothing.
     * The list is kept by reference, so addTag also appends to the caller's list.
     */
    private ArrayList<IndexedTag> tags;
    private LinearLayout outerContainer, innerContainer;
    private Context context;
    private OnClickListener clickListener;

    public ActionBarSearchTagWidget(Context context) {
        this(context, null);
    }

    private void renderTags() {
        // The inner container is detached from the outer one first because it is re-added below,
        // and Android refuses to add a view that still has a parent.
        if (null != outerContainer)
            outerContainer.removeAllViews();
        if (null != innerContainer)
            innerContainer.removeAllViews();
        if (null != tags) {
            for (IndexedTag tag : tags) {
                SearchTagView searchTagView = new SearchTagView(this.context, tag, clickListener);
                innerContainer.addView(searchTagView);
            }
        }
        if (null != outerContainer)
            outerContainer.addView(innerContainer);
        // The scroll is posted with a short delay instead of done at once, so it runs after this
        // method returns and the new children can be laid out first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 50);
    }

    private void initContainers() {
        outerContainer = new LinearLayout(context);

        outerContainer.setOrientation(LinearLayout.HORIZONTAL);
        outerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        innerContainer = new LinearLayout(context);
        innerContainer.setOrientation(LinearLayout.HORIZONTAL);
        innerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));


        outerContainer.setBackgroundResource(AppUiUtils.getDefaultSelectableBackgroundResource(context));
        outerContainer.setClickable(true);
        addView(outerContainer);
        fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }

    public ActionBarSearchTagWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        setHorizontalScrollBarEnabled(false);
        initContainers();
    }

    /**
     * Add new tag.
     */
    public void addTag(String tag) {
        if (null != tags) {
            // Indices are one-based: with two tags stored, the new tag gets index 3. Unlike
            // renderTags, this does not scroll to the end.
            IndexedTag indexedTag = new IndexedTag(tag, tags.size() + 1);
            tags.add(indexedTag);
            SearchTagView tagView = new SearchTagView(context, indexedTag, clickListener);
            innerContainer.addView(tagView);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void updateViewsWithTags(ArrayList<IndexedTag> tags) {
        this.tags = tags;
        renderTags();
    }
}
