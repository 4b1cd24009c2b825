/*
 * Shared base for widgets showing one big and two small OMU cards. The three protected holders
 * start null and must be assigned before bindDataWithView runs, since fillDataInCard receives them
 * as nullable. Binding fills cards from list indexes 0, 1 and 2, then applies layout details and
 * the title. Recycling forwards the context to each holder's onRecycled.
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

open class ThreeCardOmuWidget : CardWidgetBase() {
    companion object {
        /**
         * Minimum item count. bindDataWithView ignores items past the third.
         */
        const val REQUIRED_SIZE = 3
    }


    protected var bigCard: OmuViewHolder? = null
    protected var smallCard1: OmuViewHolder? = null
    protected  var smallCard2: OmuViewHolder? = null
    protected var leftView: View? = null
    protected fun bindDataWithView(
        widget: WidgetDetails,
        parentCallback: WidgetHost,
        omuItemsList: List<ValueWrapper<BaseComponent>>,
        header: ValueWrapper<WidgetHeader>?,
    ) {

        // Indexes 0 to 2 are read without bounds checks, so a list shorter than REQUIRED_SIZE
        // throws IndexOutOfBoundsException.
        fillDataInCard(parentCallback,this.bigCard,omuItemsList[0],0)

        fillDataInCard(parentCallback,this.smallCard1,omuItemsList[1],1)

        fillDataInCard(parentCallback,this.smallCard2,omuItemsList[2],2)

        applyLayoutDetailsToWidget(widget.layout_details)
        bindDataToTitle(header, widget.widget_attributes,
            parentCallback
        )
    }

    /**
     * Runs the base recycle first, then each holder's. Holders still null are skipped.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        bigCard?.onRecycled(context)
        smallCard1?.onRecycled(context)
        smallCard2?.onRecycled(context)
    }

    override fun validateData(
        widgetItem: BaseEntity,
        header: ValueWrapper<WidgetHeader?>,
        widgetLayout: ProductPageData
    ): Boolean {

        val omuItemsList: List<ValueWrapper<BaseComponent>>? =
            getWidgetDataList(widgetItem)

        // A null list or fewer than three items rejects the widget. For example, 2 items fail and
        // 4 pass.
        return omuItemsList != null && omuItemsList.size >= REQUIRED_SIZE
    }
}
