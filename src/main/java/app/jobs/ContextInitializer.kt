/*
 * Receives an optional Android Context so an implementation can set itself up.
 */
package app.jobs

import android.content.Context

interface ContextInitializer {
    fun initialize(context: Context?)
}
