// Stand-in for the MFE makeup kit (com.selverel.mfemakeupkit): the before/after makeup view, a
// plain FrameLayout that keeps its compare settings and draws no makeup.
package com.selverel.mfemakeupkit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selverel.mfemakeupkit.MFEMakeupEngine;

public class MFEBeforeAfterMakeupView extends FrameLayout {
    public enum a_2 { LEFT, RIGHT }

    /** The view that takes the compare divider's touches. */
    protected View e_3;
    private MFEMakeupEngine engine;
    private a_2 beforeViewSide = a_2.LEFT;
    private int dividerColor;
    private boolean beforeViewVisible;
    private float beforeVisibleAmount;

    public MFEBeforeAfterMakeupView(Context context) {
        super(context);
    }

    public MFEBeforeAfterMakeupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(MFEMakeupEngine engine) {
        this.engine = engine;
        if (e_3 == null) {
            e_3 = new View(getContext());
            addView(e_3, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setBeforeViewSide(a_2 side) {
        beforeViewSide = side;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setBeforeViewVisible(boolean visible) {
        beforeViewVisible = visible;
    }

    public void setBeforeVisibleAmount(float amount) {
        beforeVisibleAmount = amount;
    }
}
