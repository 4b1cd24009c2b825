package app.database

/**
 * Each adapter stores its column as a String. Decoding must restore what encoding wrote, or reads
 * return different objects.
 */
class WidgetColumnAdapters(
    val layout_detailsAdapter: com.squareup.sqldelight.ColumnAdapter<layout.LayoutDetails, kotlin.String>,
    val widget_dataAdapter: com.squareup.sqldelight.ColumnAdapter<app.event.WidgetItemsEvent, kotlin.String>,
    val widget_headerAdapter: com.squareup.sqldelight.ColumnAdapter<com.flipkart.mapi.model.component.data.WidgetItem<app.model4.WidgetHeader>, kotlin.String>,
    val widget_paramsAdapter: com.squareup.sqldelight.ColumnAdapter<com.google.gson.JsonObject, kotlin.String>,
    val widget_trackingAdapter: com.squareup.sqldelight.ColumnAdapter<app.tracking4.AnalyticsTrackingData, kotlin.String>,
    val widget_layoutAdapter: com.squareup.sqldelight.ColumnAdapter<app.widget7.WidgetStyle, kotlin.String>,
    val widget_footerAdapter: com.squareup.sqldelight.ColumnAdapter<com.flipkart.mapi.model.component.data.WidgetItem<app.ui.FooterWidgetModel>, kotlin.String>
)
