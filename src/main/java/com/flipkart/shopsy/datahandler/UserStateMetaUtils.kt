/*
 * Holds one process-wide map that callers read through getUserStateMeta and replace through
 * setUserStateMeta, both under the object's lock. While the map is empty, a read returns the empty
 * map at once and starts a background thread that parses the JSON saved in AppPreferences into the
 * map. The loaded values therefore show up only on a later read.
 */
package com.flipkart.shopsy.datahandler

import app.crash.CrashLogger
import com.flipkart.shopsy.config.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object UserStateMetaUtils {
	private var userStateMeta: Map<String, Any> = HashMap()

	fun getUserStateMeta(): Map<String, Any> {
		synchronized(this) {
			if (userStateMeta.isEmpty()) {
				// Each read that finds the map empty starts another loader thread, and this call
				// still returns the empty map.
				Thread { loadUserStateMeta(this) }.start()
			}
			return userStateMeta
		}
	}

	fun setUserStateMeta(userStateMeta: Map<String, Any>) {
		synchronized(this) {
			this.userStateMeta = userStateMeta
		}
	}

	private fun loadUserStateMeta(userStateMetaData: UserStateMetaUtils) {
		try {
			val gson = Gson()
			val mapType: Type = object :
				TypeToken<Map<String, Any>>() {}.type
			val userStateData: String? = AppPreferences.instance()
				.userStateData
			if (!userStateData.isNullOrEmpty()) {
				val map: Map<String, Any> = gson.fromJson(userStateData, mapType)
				userStateMeta = map
			}
		} catch (e: Exception) {
			// When parsing fails, the raw stored text goes to the crash log with the exception, or
			// a fixed marker if the text is null, and the map keeps its old value.
			val userStateData: String? = AppPreferences.instance().userStateData
			var serValue = userStateData ?: "EMPTY_STRING"
			CrashLogger.logCustomEventWithException(
				"UserStateMetaUtils",
				"user_state_data",
				serValue,
				e
			)

		}
	}
}
