/*
 * Renders a multi-row header widget of up to three rows and maps each row position to one of three
 * inline header views. After the base binding runs, it paints the root view with a top-to-bottom
 * two-colour gradient taken from the widget attributes.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow

import android.graphics.drawable.GradientDrawable
import app.database.WidgetDetails
import app.ui.ImageComponent
import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PmuWidgetBase
import com.flipkart.shopsy.utils.ColorUtils

class EdgeToEdgeHeaderWidget : PmuWidgetBase() {

    override fun getLayoutId() = R.layout.edge_to_edge_header_widget

    override fun getMaxSupportedRows(): Int {
        return 3
    }

    override fun useMarginInHeaderImage(v: ImageComponent?) : Boolean {
        return HeaderImageMarginPolicy.showEdgeToEdgeHeaderImage(v)
    }

    /**
     * Row 1 maps to the second header and row 2 to the third; row 0 and any other value, including
     * out-of-range ones, fall back to the first header.
     */
    override fun getIdForPosition(rowPosition: Int): Int {
        return when (rowPosition) {
            1 -> {
                R.id.inline_header_2
            }

            2 -> {
                R.id.inline_header_3
            }

            else -> {
                R.id.inline_header_1
            }
        }
    }


    override fun bindData(
        widget: WidgetDetails,
        widgetPageInfo: WidgetPageInfo,
        parentCallback: WidgetHost
    ) {
        // The base binding runs first, so the gradient set below is applied after it and
        // overwrites the root background.
        super.bindData(widget, widgetPageInfo, parentCallback)
        widget.widget_attributes?.let {
            val attributes = it
            val color1 = attributes.text
            // Without a text colour the background is left unchanged; a missing tooltip reuses the
            // first colour, so the fill is solid.
            if (color1 != null) {
                val color2 = attributes.tooltip ?: color1

                rootView?.background =
                    createGradientDrawable(ColorUtils.parseColor(color1), ColorUtils.parseColor(color2))
            }
        }
    }

    private fun createGradientDrawable(color1: Int, color2: Int) =
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color1, color2)
        )
}
