// Stand-in for the maker's tutorial library view (com.flipkart.tutoriallibrary.view): a frame that tells its layout listener where it was laid out, so a tutorial can be placed
// over it.
package com.flipkart.tutoriallibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.tutorial.listeners.AnchorLayoutListener;

public class TutorialAnchorContainer extends FrameLayout {
    private AnchorLayoutListener layoutListener;

    public TutorialAnchorContainer(Context context) {
        super(context);
    }

    public TutorialAnchorContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutListener(AnchorLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    /** True when a listener waits but the container was laid out already, so only a new layout pass will call it. */
    public boolean isLayoutCallbackRequested() {
        return layoutListener != null && isLaidOut();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (layoutListener != null) layoutListener.onLayout(this, changed, left, top, right, bottom);
    }
}
