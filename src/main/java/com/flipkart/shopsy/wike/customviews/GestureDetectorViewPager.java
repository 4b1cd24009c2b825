/*
 * A ViewPager whose swiping between pages can be switched off, and that gives way to nested
 * pagers, horizontally scrollable children and a style picker view. Touch interception first posts
 * a TouchInterceptEvent to an EventBus, reads that same event afterwards and then defers to
 * ViewPager. ViewPager asks canScroll whether the touched content should keep a drag. checkScroll
 * answers by walking the view tree under the touch point, and the isPagerOverdraw flag carries a
 * hidden style picker it finds over to the next nested pager check.
 */
package com.flipkart.shopsy.wike.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.flipkart.shopsy.utils.EventBusInitializer;

import app.log.Logger2;

import org.greenrobot.eventbus.EventBus;

import event.TouchInterceptEvent;

public class GestureDetectorViewPager extends ViewPager {

    private boolean shouldSwipe = true;
    /**
     * The view id of the style picker, matched during the tree walk; the initial value stays until
     * setStylePickerViewId is called.
     */
    private int stylePickerViewId = -2;
    private boolean isProductToProductSwipeEnabled = false;
    private EventBus eventBus;
    /**
     * Set when a hidden style picker is met and cleared at the next nested pager check, so its
     * value is shared across calls of checkScroll.
     */
    private boolean isPagerOverdraw=false;

    public GestureDetectorViewPager(Context context) {
        super(context);
        eventBus = EventBusInitializer.getDefault();
    }

    public GestureDetectorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventBus = EventBusInitializer.getDefault();
    }


    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager leaves the drag to the content when this returns true, so a result of 0 keeps
        // the swipe with the touched view.
        return (checkScroll(v,checkV,dx,x,y) == 0);
    }

    /*
        Returns 0 when the touched content should scroll by itself and 1 when this pager may take the swipe.
    */
    protected int checkScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager starts the walk with checkV false for itself, and the recursion passes true,
        // so only nested pagers take this branch.
        if (checkV && v instanceof ViewPager && v != this) {
            if(!isPagerOverdraw){
                /*
                    a nested pager without a hidden style picker next to it keeps the swipe
                */
                isPagerOverdraw = false;
                return 0;
            }else{
                /*
                    a hidden style picker was found before, so reset the flag and let this pager take the swipe
                */
                isPagerOverdraw = false;
                return 1;
            }
        } else if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            // Children are visited from last to first, which is top-most first in drawing order,
            // so the view on top under the touch point is asked first.
            for (int i = count - 1; i > -1; i--) {
                final View child = group.getChildAt(i);
                // The style picker is matched by id before its bounds are checked, so it decides
                // the result even when the touch is not over it.
                if(child.getId() == stylePickerViewId){
                    /*
                        a visible style picker keeps the swipe (return 0),
                        a hidden one lets this pager take it
                    */
                    if(child.getVisibility() == VISIBLE){
                        return 0;
                    }else{
                        isPagerOverdraw=true;
                        return 1;
                    }
                }
                // Touch coordinates are moved into the child's frame by adding this group's scroll
                // and subtracting the child's offset before recursing.
                if ((x + scrollX) >= child.getLeft()
                        && (x + scrollX) < child.getRight()
                        && (y + scrollY) >= child.getTop()
                        && (y + scrollY) < child.getBottom()) {
                    int check = checkScroll(child, true, dx, x + scrollX - child.getLeft(),
                            y + scrollY - child.getTop());
                    // A child that returns 1 lets the walk go on to the views beneath it, while a
                    // 0 stops it at once.
                    if(check != 1) return check;
                }

            }
        }

        // -dx follows ViewPager's convention: a positive dx means the finger moved right, so the
        // view is asked whether it can scroll left.
        if(checkV && androidx.core.view.ViewCompat.canScrollHorizontally(v ,-dx)){
            /*
                the view itself can still scroll in the swipe direction
            */
            return 0;
        }

        return 1;
    }

    public void setStylePickerViewId(int stylePickerViewId) {
        this.stylePickerViewId = stylePickerViewId;
    }

    public void enableProductToProductSwipe(boolean enable) {
        isProductToProductSwipeEnabled = enable;
    }

    public void setShouldSwipe(boolean shouldSwipe) {
        this.shouldSwipe = shouldSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With product swipe off, the pager never intercepts, so children get every touch.
        if (!isProductToProductSwipeEnabled) return false;
        if (isFakeDragging()) return false;
        TouchInterceptEvent event = new TouchInterceptEvent(ev.getX(), ev.getY());
        if(eventBus!=null) {
            eventBus.post(event);
        }

        try {
            // shouldSwipe is tested first, so super does not track the gesture when swiping is
            // off. An IllegalArgumentException from super is logged and treated as no
            // interception.
            return (shouldSwipe && event.isCallSuper() && super.onInterceptTouchEvent(ev));
        } catch (IllegalArgumentException e) {
            Logger2.printStackTrace(e);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // With product swipe off, super is never called, so the pager neither drags nor
            // consumes the touch; any exception is logged and the touch is reported unhandled.
            return (isProductToProductSwipeEnabled && super.onTouchEvent(ev));
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        return false;
    }
}
