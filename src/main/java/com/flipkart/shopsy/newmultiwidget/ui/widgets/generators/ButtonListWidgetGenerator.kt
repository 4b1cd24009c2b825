/*
 * Passes 196 and BUTTON_LIST_WIDGET to WidgetGenerator and returns a new CameraGalleryWidget from
 * every createWidget call, whatever type is passed.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators

import app.cart.model.ProductPageData
import app.model8.BaseEntity
import app.model4.WidgetHeader
import wrapper.ValueWrapper
import com.flipkart.shopsy.camera.CameraGalleryWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget

class ButtonListWidgetGenerator : WidgetGenerator(196, "BUTTON_LIST_WIDGET") {
    override fun createWidget(type: Int): Widget = CameraGalleryWidget()

    /**
     * Builds a throwaway CameraGalleryWidget only to run its entity, header and layout check. The
     * request, page and screen arguments are unused.
     */
    override fun validateData(
        requestIdentifier: String?,
        entity: BaseEntity?,
        header: ValueWrapper<WidgetHeader>?,
        layoutDetails: ProductPageData?,
        pageName: String?,
        screenId: String?
    ): Boolean = CameraGalleryWidget().validateData(entity, header, layoutDetails)
}
