/*
 * Enumerates data categories, of which only SEGMENT is defined.
 */
package app.account

internal enum class DataCategory {
    SEGMENT
}
