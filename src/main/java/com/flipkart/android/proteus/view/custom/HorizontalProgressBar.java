/*
 * A ProgressBar created with the platform horizontal progress bar style and no XML attributes.
 */
package com.flipkart.android.proteus.view.custom;

import android.content.Context;
import android.widget.ProgressBar;

public class HorizontalProgressBar extends ProgressBar {

    public HorizontalProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }
}
