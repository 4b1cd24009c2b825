/*
 * Row of three nullable fields (a response event, a widget component and a string-to-string
 * HashMap), with a labelled multi-line toString built with trimMargin.
 */
package app.database

data class TransientData (
    val data_: app.event.ResponseDataEvent?,
    val transient_state: app.model3.WidgetComponent?,
    val widget_tracking: java.util.HashMap<String, String>?
) {
    override fun toString(): String = """
        |TransientData [
        |  data_: $data_
        |  transient_state: $transient_state
        |  widget_tracking: $widget_tracking
        |]
    """.trimMargin()
}
