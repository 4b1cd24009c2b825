/*
 * Concrete carousel widget whose bindData override only calls PmuCarousel's, so binding, clicks
 * and recycling all come from the parent class.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmucarousel

import app.database.WidgetDetails
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost

class PmuCarouselWidget : PmuCarousel() {
    override fun bindData(widget: WidgetDetails, widgetPageInfo: WidgetPageInfo, parentCallback: WidgetHost) {
        super.bindData(widget, widgetPageInfo, parentCallback)
    }
}
