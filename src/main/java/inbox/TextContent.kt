package inbox

/**
 * The text of an inbox message.
 */
data class TextContent(
    val title: String,
    val message: String,
    val summary: String
)
