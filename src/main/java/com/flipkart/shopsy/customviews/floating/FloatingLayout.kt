/*
 * Keeps floating containers inside a constraint layout, one per position string, created on first
 * request. getContainer caches by key, and createLayout reads tokens from that key to pin a
 * wrap-content linear layout to parent edges with zero margin and to choose its orientation and
 * child order. Cleared containers stay in the map, so a later getContainer returns the same, now
 * empty, view.
 */
package com.flipkart.shopsy.customviews.floating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.flipkart.shopsy.viewtracking.ConstraintLayoutViewTracker
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker

class FloatingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayoutViewTracker(context, attrs, defStyleAttr) {

    private val containers: MutableMap<String, ViewGroup> = mutableMapOf()
    private val alignmentsByPosition = mapOf(
        "TOP" to ConstraintSet.TOP,
        "BOTTOM" to ConstraintSet.BOTTOM,
        "LEFT" to ConstraintSet.LEFT,
        "RIGHT" to ConstraintSet.RIGHT
    )
    private val orientationsByPosition = mapOf(
        "HORIZONTAL" to LinearLayout.HORIZONTAL,
        "VERTICAL" to LinearLayout.VERTICAL
    )

    private fun isBottomVertical(position: String) = position.contains("BOTTOM") && position.contains("VERTICAL")
    private fun isRightHorizontal(position: String) = position.contains("RIGHT") && position.contains("HORIZONTAL")

    fun clearContainer(layoutKey: String) { containers[layoutKey]?.removeAllViews()  }
    fun clearContainers() { containers.entries.forEach{ it.value.removeAllViews()  } }

    fun createLayout(position: String): ViewGroup {
        // For a bottom-anchored vertical stack each new child is inserted at index 0, so it
        // appears on top while older children stay next to the bottom edge.
        val layout = if (isBottomVertical(position) ) {
            ReverseLinearLayoutViewTracker(context)
        } else {
            LinearLayoutViewTracker(context)
        }

        if (isRightHorizontal(position)) {
            // Right-to-left direction makes a right-anchored horizontal row place its first child
            // at the right edge.
            layout.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        layout.id = View.generateViewId()
        // The child is added before cloning so the cloned ConstraintSet includes it; applyTo at
        // the end writes the constraints into the wrap-content params set below.
        addView(layout)
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        layout.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // For example, BOTTOM_RIGHT_VERTICAL connects the layout's bottom and right edges to the
        // parent's and sets vertical orientation. A key with both orientation tokens ends vertical
        // because the map keeps insertion order; with neither, orientation is left unchanged.
        for ((key, value) in alignmentsByPosition) {
            if (position.contains(key, ignoreCase = true)) {
                constraintSet.connect(layout.id, value, ConstraintSet.PARENT_ID, value, 0)
            }
        }

        orientationsByPosition.forEach { (alignment, value) ->
            if (position.contains(alignment, ignoreCase = true)) {
                layout.orientation = value
            }
        }

        constraintSet.applyTo(this)
        return layout
    }

    fun getContainer(layoutKey: String): ViewGroup {
        return containers.getOrPut(layoutKey) {
            createLayout(layoutKey)
        }
    }
}
