// Stand-in for the maker's layout engine (com.flipkart.layoutengine): a progress bar drawn horizontally, the view of the "HorizontalProgressBar" layout type.
package com.flipkart.layoutengine.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class HorizontalProgressBar extends ProgressBar {
    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
