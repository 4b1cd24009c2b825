/*
 * Builds a voice assistant usage event from a tracking map through the construct factory, which
 * checks that four required keys exist before copying the map's values into the data class. The
 * key constants also serve as the Gson field names, so the map keys and the serialized keys are
 * the same strings.
 */
package com.flipkart.shopsy.datagovernance.events.voice

import com.google.gson.annotations.SerializedName

import com.flipkart.shopsy.datagovernance.events.DGEvent

data class VoiceAssistantUsedEvent(
    @SerializedName(KEY_USERACTION) val userAction: String,
    @SerializedName(KEY_ASSISTANTSESSIONID) val assistantSessionID: String,
    @SerializedName(KEY_INSTANCEID) val instanceID: String,
    @SerializedName(KEY_ASSISTANT_TYPE) val assistantType: String,
    @SerializedName(KEY_FLIPPISTATE) val vellatroState: String?,
    @SerializedName(KEY_QUERY) val query: String?,
    @SerializedName(KEY_AUDIOID) val audioID: String?,
    @SerializedName(KEY_AUTO_LISTEN) val autoListen: String? = null,
    @SerializedName(KEY_HINT_TEXT) val hintText: String? = null,
    @SerializedName(KEY_ERROR_TYPE) val errorType: String? = null
) : DGEvent() {
    override fun getEventName(): String {
        return "VAU"
    }

    companion object {
        /**
         * Only the presence of a key is checked, so a key mapped to null still passes, and
         * construct then turns that null into an empty string.
         */
        private fun isEventValid(map: Map<String, String?>): Boolean {
            return (map.containsKey(KEY_USERACTION) && map.containsKey(KEY_ASSISTANTSESSIONID) &&
                    map.containsKey(KEY_INSTANCEID) && map.containsKey(KEY_ASSISTANT_TYPE))
        }

        // Returns null unless all required tracking keys are present
        fun construct(tracking: Map<String, String?>, userAction: String): VoiceAssistantUsedEvent? {
            // Example: a map holding ua, asid, iid and at yields an event whose userAction comes
            // from the argument rather than from the map's ua entry, so that entry only decides
            // whether the map is valid.
            return if (isEventValid(tracking)) {
                VoiceAssistantUsedEvent(
                    userAction = userAction,
                    assistantSessionID = tracking[KEY_ASSISTANTSESSIONID] ?: "",
                    instanceID = tracking[KEY_INSTANCEID] ?: "",
                    assistantType = tracking[KEY_ASSISTANT_TYPE] ?: "",
                    vellatroState = tracking[KEY_FLIPPISTATE],
                    query = tracking[KEY_QUERY],
                    audioID = tracking[KEY_AUDIOID],
                    autoListen = tracking[KEY_AUTO_LISTEN],
                    hintText = tracking[KEY_HINT_TEXT],
                    errorType = tracking[KEY_ERROR_TYPE]
                )
            } else {
                null
            }
        }
    }
}
