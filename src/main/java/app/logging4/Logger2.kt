/*
 * A static logging front: messages go to the sink set by setLogger, and are dropped until one is
 * set.
 */
package app.logging4

public class Logger2 {
    companion object {
        private var logger: LogSink? = null

        public fun log(message: String, tag: String? = "Madman") {
            logger?.log(message, tag)
        }

        public fun setLogger(logger: LogSink) {
            this.logger = logger
        }
    }
}
