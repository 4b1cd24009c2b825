/*
 * Holds one stored row of a multi-widget screen as an immutable Kotlin value, together with the
 * SQLDelight column adapters for its structured columns. Each ScreenColumnAdapters entry converts
 * one structured type to and from a String, so JSON-like objects, maps and lists can sit in text
 * columns. There are twelve adapters. The two JsonObject columns and the two ResponseDataEvent
 * columns each get their own adapter instead of sharing one. Simple columns are plain String or
 * Long values and need no adapter.
 */
package app.database

import app.cart.model.NavigationData
import app.event.EntityMap
import app.event.ResponseDataEvent
import com.google.gson.JsonObject
import app.model8.Pricing
import app.model8.Tracking
import cyvalor.CyvaLorItem
import tracking.DalvoRix
import com.flipkart.mapi.model.component.PageContextResponse
import com.squareup.sqldelight.ColumnAdapter
import model.product.ProductModel

/**
 * The row has 35 properties, and only _id, screen_name, NETWORK_STATE, screen_type and
 * force_refresh_data are non-null. Counts, times and flags are typed Long rather than Int or
 * Boolean. Because this is a data class, equals, hashCode and copy cover every property. Two rows
 * are equal only if nested values such as the JsonObject columns and events_map compare equal by
 * their own equals. events_map is a val, but the HashMap it points to can still be changed in
 * place. Such a change also changes this row's hashCode.
 */
data class MultiWidgetScreen(
    val _id: Long,
    val screen_name: String,
    val layout_id: String?,
    val layout_details: ProductModel?,
    val last_layout_call_time: Long?,
    val page_ttl: Long?,
    val screen_title: String?,
    val page_context: PageContextResponse?,
    val tracking_context: Tracking?,
    val page_tracking: DalvoRix?,
    val NETWORK_STATE: String,
    val screen_type: String,
    val base_impression_id: String?,
    val parent_request_id: String?,
    val force_refresh_data: Long,
    val page_hash: String?,
    val span_count: Long?,
    val page_title_widget: ResponseDataEvent?,
    val page_transient_data: EntityMap?,
    val error_message: String?,
    val page_back_ttl: Long?,
    val page_hard_ttl: Long?,
    val page_context_v4: JsonObject?,
    val ask_user_for_refresh: Long?,
    val pagination_cursor: JsonObject?,
    val has_more_pages: Long?,
    val local_only: Long?,
    val page_number: Long?,
    val infinite_page: Long?,
    val events_map: HashMap<String, NavigationData>?,
    val redirection_context: Pricing?,
    val navigation_widget: ResponseDataEvent?,
    val element_id: String?,
    val guided_nav_list: Map<String, List<CyvaLorItem>>?,
    val vellatro_context: String?
) {
  /**
   * trimMargin strips each line's leading whitespace up to and including the "|" margin character.
   * It also drops the blank first and last lines. For example, "  |  _id: 5" becomes "  _id: 5".
   * Nested objects print through their own toString, and null properties print as "null".
   */
  override fun toString(): String = """
  |Multi_widget_screen [
  |  _id: $_id
  |  screen_name: $screen_name
  |  layout_id: $layout_id
  |  layout_details: $layout_details
  |  last_layout_call_time: $last_layout_call_time
  |  page_ttl: $page_ttl
  |  screen_title: $screen_title
  |  page_context: $page_context
  |  tracking_context: $tracking_context
  |  page_tracking: $page_tracking
  |  NETWORK_STATE: $NETWORK_STATE
  |  screen_type: $screen_type
  |  base_impression_id: $base_impression_id
  |  parent_request_id: $parent_request_id
  |  force_refresh_data: $force_refresh_data
  |  page_hash: $page_hash
  |  span_count: $span_count
  |  page_title_widget: $page_title_widget
  |  page_transient_data: $page_transient_data
  |  error_message: $error_message
  |  page_back_ttl: $page_back_ttl
  |  page_hard_ttl: $page_hard_ttl
  |  page_context_v4: $page_context_v4
  |  ask_user_for_refresh: $ask_user_for_refresh
  |  pagination_cursor: $pagination_cursor
  |  has_more_pages: $has_more_pages
  |  local_only: $local_only
  |  page_number: $page_number
  |  infinite_page: $infinite_page
  |  events_map: $events_map
  |  redirection_context: $redirection_context
  |  navigation_widget: $navigation_widget
  |  element_id: $element_id
  |  guided_nav_list: $guided_nav_list
  |  vellatro_context: $vellatro_context
  |]
  """.trimMargin()

  // Column adapters for the columns stored as serialized strings.
  public class ScreenColumnAdapters(
    public val layout_detailsAdapter: ColumnAdapter<ProductModel, String>,
    public val page_contextAdapter: ColumnAdapter<PageContextResponse, String>,
    public val tracking_contextAdapter: ColumnAdapter<Tracking, String>,
    public val page_trackingAdapter: ColumnAdapter<DalvoRix, String>,
    public val page_title_widgetAdapter: ColumnAdapter<ResponseDataEvent, String>,
    public val page_transient_dataAdapter: ColumnAdapter<EntityMap, String>,
    public val page_context_v4Adapter: ColumnAdapter<JsonObject, String>,
    public val pagination_cursorAdapter: ColumnAdapter<JsonObject, String>,
    public val events_mapAdapter: ColumnAdapter<HashMap<String, NavigationData>, String>,
    public val redirection_contextAdapter: ColumnAdapter<Pricing, String>,
    public val navigation_widgetAdapter: ColumnAdapter<ResponseDataEvent, String>,
    public val guided_nav_listAdapter: ColumnAdapter<Map<String, List<CyvaLorItem>>, String>
  )
}
