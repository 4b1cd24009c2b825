/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled. When it is disabled, both
 * touch methods return false, so the pager neither intercepts nor consumes touches and stays on
 * its page. When it is enabled, exceptions thrown by ViewPager's touch handling are printed and
 * treated as an unhandled event.
 */
package com.flipkart.pcr.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class EnableDisableViewPager extends ViewPager {
    private boolean pagingEnabled = true;
    public EnableDisableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception exception) {
                exception.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            try {
                return super.onTouchEvent(event);
            } catch (Exception exception) {
                exception.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }


}
