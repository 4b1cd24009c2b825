/*
 * Horizontal tab row bound to a ViewPager. setViewPager builds one tab per adapter page inside a
 * TabIndicatorLayout strip and keeps the two in step. Page scroll and selection events move the
 * strip's indicator and scroll the row to the selected tab, and a tap on a tab sets the pager's
 * current item. setCustomTabView only takes effect if it is called before setViewPager, since tabs
 * are built nowhere else.
 */
package com.flipkart.scrollableheaderlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager, with the selected tab marked by the indicator that
 * TabIndicatorLayout draws. A tab shows the page title; tapping it selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator and divider colour of each tab position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private final TabIndicatorLayout tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs are narrower than the view, so the
        // weighted tabs share that width evenly.
        setFillViewport(true);
        tabStrip = new TabIndicatorLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Existing tabs are removed first, so a second call rebuilds the row; a null pager leaves
        // it empty.
        tabStrip.removeAllViews();
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 toward 1 during a drag, letting the indicator slide
                // between tab position and the next one.
                tabStrip.setIndicatorPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                tabStrip.setIndicatorPosition(position, 0f);
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    // getChildAt returns null for an index past the built tabs, for example when
                    // the adapter has grown since the row was built.
                    smoothScrollTo(tab.getLeft(), 0);
                }
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        // The adapter check in the loop condition makes a pager without an adapter produce no
        // tabs.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            // Layout id 0 means no custom view was set, so a plain TextView serves as both the tab
            // and its title.
            if (tabViewLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                title = (TextView) tab.findViewById(tabViewTextViewId);
            } else {
                tab = title = new TextView(getContext());
            }
            // The custom layout may lack a view with the given id; the tab is then added without a
            // title.
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
            }
            // Copied to a final local so each click listener captures its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 divides the row's width equally among the tabs.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Places the indicator on the pager's current page at once, without waiting for a scroll
        // event.
        tabStrip.setIndicatorPosition(viewPager.getCurrentItem(), 0f);
    }

    public View getViewAtPosition(int position) {
        return tabStrip.getChildAt(position);
    }
}
