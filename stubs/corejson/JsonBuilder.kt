// Stand-in for the MoEngage SDK core's JsonBuilder (no registry serves the SDK here): builds a JSONObject key by key.
package corejson

import org.json.JSONObject

class JsonBuilder(private val json: JSONObject = JSONObject()) {
    fun putString(key: String, value: String?): JsonBuilder = apply { json.put(key, value) }

    fun putInt(key: String, value: Int): JsonBuilder = apply { json.put(key, value) }

    fun build(): JSONObject = json
}
