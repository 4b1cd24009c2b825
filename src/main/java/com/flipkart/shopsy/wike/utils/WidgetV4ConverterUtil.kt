/*
 * Builds a WidgetDetails record from a Widget. It copies only the widget type, the widget id and
 * the extras, and wraps the type and payload in a ResponseDataEvent. Both numeric slots are 0 and
 * every other slot is null.
 */
package com.flipkart.shopsy.wike.utils

import app.database.WidgetDetails
import app.event.ResponseDataEvent
import app.model8.Widget

class WidgetV4ConverterUtil {

    companion object{
        @JvmStatic
        fun convertWidgetToV4Model(widget: Widget): WidgetDetails {
            // The extras cast to a nullable HashMap turns a null into an empty map; a non-HashMap
            // value makes the cast throw ClassCastException.
            return WidgetDetails(
                0L,
                0L,
                null,
                widget.widgetType,
                null,
                null,
                null,
                null,
                null,
                ResponseDataEvent(widget.widgetType, widget.payload),
                null,
                null,
                null,
                null,
                null,
                (widget.extras as HashMap<String, String>?) ?: hashMapOf(),
                null,
                widget.widgetId,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        }
    }

}
