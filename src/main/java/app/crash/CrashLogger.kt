package app.crash

import android.os.Bundle
import android.util.Log

/**
 * Records handled errors, custom events and a trail of recent messages in the log, so that a
 * crash report can tell what led up to it. Keys set with setString go with every custom event.
 */
object CrashLogger {
    private const val TAG = "CrashLogger"
    private const val TRAIL_SIZE = 50
    private val trail = ArrayDeque<String>()
    private val keys = LinkedHashMap<String, String>()

    @JvmStatic
    fun logException(throwable: Throwable?) {
        Log.e(TAG, "handled exception", throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable?, message: String?) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun logMessage(message: String?) {
        Log.i(TAG, message ?: "null")
    }

    @JvmStatic
    fun logMessage(message: String?, values: Map<String, *>?) {
        Log.i(TAG, "$message $values")
    }

    @JvmStatic
    fun logLongMessage(message: String?) {
        (message ?: "null").chunked(4000).forEach { Log.i(TAG, it) }
    }

    /** Adds the message to the trail of recent messages, dropping the oldest past 50. */
    @JvmStatic
    @Synchronized
    fun pushAndUpdate(message: String?) {
        if (trail.size == TRAIL_SIZE) trail.removeFirst()
        trail.addLast(message ?: "null")
        Log.d(TAG, message ?: "null")
    }

    @JvmStatic
    @Synchronized
    fun getTrail(): List<String> = trail.toList()

    @JvmStatic
    @Synchronized
    fun setString(key: String, value: String?) {
        keys[key] = value ?: "null"
    }

    @JvmStatic
    fun logCustomEvents(eventName: String, attributes: Bundle?) {
        val map = HashMap<String, Any?>()
        attributes?.keySet()?.forEach { map[it] = attributes.get(it) }
        logCustomEvents(eventName, map)
    }

    @JvmStatic
    fun logCustomEvents(eventName: String, attributes: Map<String, *>?) {
        Log.i(TAG, "$eventName ${addExtraParamas(attributes ?: emptyMap<String, Any>())}")
    }

    @JvmStatic
    fun logCustomEvents(eventName: String, key: String, value: String?) {
        logCustomEvents(eventName, mapOf(key to value))
    }

    @JvmStatic
    fun logCustomEventWithException(tag: String?, key: String?, value: String?, throwable: Throwable?) {
        Log.e(TAG, "$tag $key=$value", throwable)
    }

    /** The given values together with the keys set through setString. */
    @JvmStatic
    @Synchronized
    fun <V> addExtraParamas(values: Map<String, V>): Map<String, Any?> = HashMap<String, Any?>(keys).apply { putAll(values) }
}
