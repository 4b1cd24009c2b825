/*
 * Does nothing for a null receiver. With no cause, a close failure is thrown. With a cause, a
 * close failure is added to that cause as suppressed instead of being thrown.
 */
package app.io

import java.io.Closeable

@Suppress("NOTHING_TO_INLINE")
inline fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {
    }

    cause == null -> close()

    else -> try {
        close()
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}
