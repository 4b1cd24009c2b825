/*
 * Rethrows any throwable unchanged, and detects cancellation by matching class names up the
 * superclass chain.
 */
package app.util

fun throwUnchecked(e: Throwable): RuntimeException {
    throw e
}

fun Throwable.isProcessCanceledException(): Boolean {
    var type: Class<*>? = this.javaClass

    while (type != null) {
        if (type.canonicalName==("com.intellij.openapi.progress.ProcessCanceledException")) return true

        type = type.superclass
    }

    return false
}
