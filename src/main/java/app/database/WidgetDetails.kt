/*
 * Models one stored widget row tied to a screen through screen_id. It holds nullable columns for
 * layout, timing limits, payload, header and footer, tracking and placement. Columns of structured
 * types are stored in the table as Strings. The nested ColumnAdapters class supplies one
 * ColumnAdapter per such column to encode and decode it. Plain Long and String columns pass
 * through without any adapter.
 */
package app.database

import app.cart.model.ProductPageData
import app.event.ResponseDataEvent
import app.model3.WidgetComponent
import cyvalor.CyvaLorItem
import app.ui.FooterWidgetModel
import app.ui.NamespacedKey
import app.model4.WidgetHeader
import wrapper.ValueWrapper
import com.squareup.sqldelight.ColumnAdapter
import layout.LayoutDetails

/**
 * Only _id, screen_id and widget_type are non-null. Every other column may be absent, so code
 * reading a row must handle null for each of them.
 */
data class WidgetDetails(
    val _id: Long,

    val screen_id: Long,

    val widget_id: String?,

    val widget_type: String,

    val layout_details: LayoutDetails?,

    val last_updated: Long?,

    val ttl: Long?,

    val hard_ttl: Long?,

    val data_provider: String?,

    val data_: ResponseDataEvent?,

    val sharedData: HashMap<String, NamespacedKey>?,

    val widget_data_id: String?,

    val widget_header: ValueWrapper<WidgetHeader>?,

    val widget_footer: ValueWrapper<FooterWidgetModel>?,

    val widget_params: Any?,

    val widget_tracking: HashMap<String, String>?,

    val widget_attributes: ProductPageData?,

    val widget_view_type: String?,

    val widget_behavior: Long?,

    val layout_id: String?,

    val transient_state: WidgetComponent?,

    val widget_position: Long?,

    val expanded_from: String?,

    val column_span: Long?,

    val sticker_mapping: String?,

    val is_prefetch_index: Long?,

    val element_id: String?,

    val guided_nav_list: List<CyvaLorItem>?,

    val is_stored_on_local_file: Long?
) {
    /**
     * Lists all 29 columns in declaration order. Nested objects print through their own toString,
     * and absent columns print as null.
     */
    override fun toString(): String = """
  |Widget_details_v4 [
  |  _id: $_id
  |  screen_id: $screen_id
  |  widget_id: $widget_id
  |  widget_type: $widget_type
  |  layout_details: $layout_details
  |  last_updated: $last_updated
  |  ttl: $ttl
  |  hard_ttl: $hard_ttl
  |  data_provider: $data_provider
  |  data_: $data_
  |  sharedData: $sharedData
  |  widget_data_id: $widget_data_id
  |  widget_header: $widget_header
  |  widget_footer: $widget_footer
  |  widget_params: $widget_params
  |  widget_tracking: $widget_tracking
  |  widget_attributes: $widget_attributes
  |  widget_view_type: $widget_view_type
  |  widget_behavior: $widget_behavior
  |  layout_id: $layout_id
  |  transient_state: $transient_state
  |  widget_position: $widget_position
  |  expanded_from: $expanded_from
  |  column_span: $column_span
  |  sticker_mapping: $sticker_mapping
  |  is_prefetch_index: $is_prefetch_index
  |  element_id: $element_id
  |  guided_nav_list: $guided_nav_list
  |  is_stored_on_local_file: $is_stored_on_local_file
  |]
  """.trimMargin()

    /**
     * Has exactly ten adapters, one for each column whose type is not a plain Long or String. Each
     * adapter converts its Kotlin type to a String column value and back. A new column of a
     * structured type needs a matching adapter here. widget_params is typed Any, so its adapter
     * receives objects of any class.
     */
    class ColumnAdapters(
        val layout_detailsAdapter: ColumnAdapter<LayoutDetails, String>,
        val data_Adapter: ColumnAdapter<ResponseDataEvent, String>,
        val sharedDataAdapter: ColumnAdapter<HashMap<String, NamespacedKey>, String>,
        val widget_headerAdapter: ColumnAdapter<ValueWrapper<WidgetHeader>, String>,
        val widget_footerAdapter: ColumnAdapter<ValueWrapper<FooterWidgetModel>, String>,
        val widget_paramsAdapter: ColumnAdapter<Any, String>,
        val widget_trackingAdapter: ColumnAdapter<HashMap<String, String>, String>,
        val widget_attributesAdapter: ColumnAdapter<ProductPageData, String>,
        val transient_stateAdapter: ColumnAdapter<WidgetComponent, String>,
        val guided_nav_listAdapter: ColumnAdapter<List<CyvaLorItem>, String>
    )
}
