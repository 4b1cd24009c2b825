/*
 * Shared base for two-card OMU widgets. Each subclass inflates its layout, assigns leftBigCard and
 * rightBigCard, and then calls bindDataIntoView. Binding fills the left card from item 0 and the
 * right card from item 1, then binds the title and applies layout details. validateData accepts
 * only lists with at least REQUIRED_SIZE items, and recycling forwards the context to both
 * holders.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import android.view.View
import app.cart.model.ProductPageData
import app.database.WidgetDetails
import app.model8.BaseEntity
import app.ui.BaseComponent
import app.model4.WidgetHeader
import wrapper.ValueWrapper
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost

open class TwoCardOmuBaseWidget : CardWidgetBase() {
    companion object {
        /**
         * Each value is both the item's index in the list and the position passed to
         * fillDataInCard for that card.
         */
        private const val LEFT_POSITION = 0
        private const val RIGHT_POSITION = 1
        const val REQUIRED_SIZE = 2
    }

    protected var leftBigCard: OmuViewHolder? = null
    protected var leftView: View? = null
    protected var rightBigCard: OmuViewHolder? = null
    protected fun bindDataIntoView(
        widget: WidgetDetails,
        parentCallback: WidgetHost,
        omuItemsList: List<ValueWrapper<BaseComponent>>,
        header: ValueWrapper<WidgetHeader>?
    ) {
        val layoutDetails = widget.layout_details
        // Reads indexes 0 and 1 unchecked, so callers must ensure at least REQUIRED_SIZE items
        // first. Items past the second are ignored.
        fillDataInCard(parentCallback, this.leftBigCard, omuItemsList[LEFT_POSITION], LEFT_POSITION)
        fillDataInCard(
            parentCallback,
            this.rightBigCard,
            omuItemsList[RIGHT_POSITION],
            RIGHT_POSITION
        )
        bindDataToTitle(header, widget.widget_attributes, parentCallback)
        applyLayoutDetailsToWidget(layoutDetails)
    }

    /**
     * Base recycle runs before the holders'. A holder never created is skipped by the safe call.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        this.leftBigCard?.onRecycled(getContext())
        this.rightBigCard?.onRecycled(getContext())
    }

    override fun validateData(
        widgetItem: BaseEntity,
        header: ValueWrapper<WidgetHeader?>,
        widgetLayout: ProductPageData
    ): Boolean {
        val omuItemsList: List<ValueWrapper<BaseComponent>>? = getWidgetDataList(widgetItem)
        // A null list or fewer than two items rejects the widget. For example, 1 item fails and 3
        // pass.
        return omuItemsList != null && omuItemsList.size >= REQUIRED_SIZE
    }
}
