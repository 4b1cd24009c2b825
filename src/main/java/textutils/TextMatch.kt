package textutils

/**
 * True when this text is present and equal to [text].
 */
fun String?.matchesText(text: String?): Boolean = this != null && this == text
