/*
 * Declares three internal parse states: beginning, middle and after a dot.
 */
package app.parse

internal enum class ParseState {BEGINNING, MIDDLE, AFTER_DOT}
