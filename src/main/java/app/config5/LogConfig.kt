/*
 * Pairs a log level, defaulting to android.util.Log.DEBUG, with a release-build switch that
 * defaults to off.
 */
package app.config5

import android.util.Log

class LogConfig(
    val level: Int, val isEnabledForReleaseBuild: Boolean) {

    override fun toString(): String {
        return "LogConfig(level=$level, isEnabledForReleaseBuild=$isEnabledForReleaseBuild)"
    }

    companion object {
        fun defaultValue(): LogConfig {
            return LogConfig(Log.DEBUG, false)
        }
    }
}
