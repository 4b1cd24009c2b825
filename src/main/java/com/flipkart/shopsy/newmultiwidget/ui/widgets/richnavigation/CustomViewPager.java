/*
 * Wraps ViewPagerFixed so that swiping can be switched off. Both touch hooks check one flag, which
 * defaults to true, and return false while it is off.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.flipkart.shopsy.customviews.ViewPagerFixed;

public class CustomViewPager extends ViewPagerFixed {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so the parent class never sees events while paging is disabled
        // and its drag tracking stays untouched.
        return pagingEnabled && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);

    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
