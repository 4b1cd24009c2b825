/*
 * A log sink whose log method discards every message and tag.
 */
package app.logging4

class NoOpLogger : LogSink {
    override fun log(message: String, tag: String?) {}
}
