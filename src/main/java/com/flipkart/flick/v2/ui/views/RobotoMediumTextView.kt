/*
 * Text view that applies the system sans-serif-medium typeface when built by either constructor,
 * skipping it in the layout editor preview where isInEditMode is true.
 */
package com.flipkart.flick.v2.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

open class RobotoMediumTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        applyTypeface()
    }

    private fun applyTypeface() {
        if (!isInEditMode) {
            typeface = createTypeface()
        }
    }

    private fun createTypeface(): Typeface {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
}
