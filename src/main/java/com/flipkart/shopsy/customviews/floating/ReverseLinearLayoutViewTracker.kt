/*
 * Reverses the child order of a viewability-tracking linear layout by sending each overridden
 * addView to index 0, ignoring any index the caller passes while keeping supplied layout params.
 */
package com.flipkart.shopsy.customviews.floating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker

// Inserts every child at the front, so children appear in reverse order of addition.
class ReverseLinearLayoutViewTracker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutViewTracker(context, attrs, defStyleAttr) {

    /**
     * The one-argument form goes through the overridden two-argument form, which then reaches
     * super with index 0.
     */
    override fun addView(child: View) { addView(child, 0) }
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) { super.addView(child, 0, params) }
    override fun addView(child: View, index: Int) { super.addView(child, 0) }

}
