/*
 * Rebuilds the order-progress view as a vertical stack: a bubble of item images over the active
 * step, a row of dots marking progress, and a row of status labels. setSteps must run before
 * getBubbleView returns anything other than null.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.oit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;

import java.util.List;

/**
 * Parent view to show image and its active state for order.
 */
public class OitViewGroup extends LinearLayout {
    private BubbleLayout bubbleView;

    public OitViewGroup(Context context) {
        super(context);
    }

    public OitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OitViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OitViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BubbleLayout getBubbleView() {
        return bubbleView;
    }

    public void setSteps(List<String> statusList, int activeChatItem, int type) {
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        Context context = getContext();
        bubbleView = new BubbleLayout(context);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Each step gets an equal share of the full screen width rather than this view's width; an
        // empty statusList makes the division throw ArithmeticException.
        bubbleView.setUp(type, (screenWidth / statusList.size()), activeChatItem, screenWidth);
        addView(bubbleView);
        // This is a path which represents the shipment travelling
        TrainPath dotsView = new TrainPath(context);
        dotsView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.oit_image_size_slop)));
        // setLength runs first so that setActive checks against the new length; TrainPath keeps
        // its defaults of 1 and 0 for a single step or for index 0.
        dotsView.setLength(statusList.size());
        dotsView.setActive(activeChatItem);
        addView(dotsView);

        TextPath textPath = new TextPath(context);
        textPath.setData(statusList);
        addView(textPath);
    }
}
