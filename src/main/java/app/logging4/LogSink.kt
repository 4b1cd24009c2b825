/*
 * A destination for log messages; the tag may be null.
 */
package app.logging4

interface LogSink {
    fun log(message: String, tag: String?)
}
