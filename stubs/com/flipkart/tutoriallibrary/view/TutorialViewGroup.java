// Stand-in for the maker's tutorial library view (com.flipkart.tutoriallibrary.view): the frame a press tutorial is drawn in, when an anchor sits inside one.
package com.flipkart.tutoriallibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TutorialViewGroup extends FrameLayout {
    public TutorialViewGroup(Context context) {
        super(context);
    }

    public TutorialViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
