/*
 * Records a search text-input interaction as a data-governance event, serialized by Gson under
 * short keys and reported under the fixed name from getEventName.
 */
package com.flipkart.shopsy.datagovernance.events.search

import com.flipkart.shopsy.datagovernance.events.DGEvent
import com.google.gson.annotations.SerializedName

class TextInputEvent(
    @SerializedName("iid") private var impressionId: String,
    @SerializedName("te") private var textEntered: String,
    @SerializedName("tp") private var type: String,
    @SerializedName("ua") @param:UserAction private var userAction: Int
) : DGEvent() {

    companion object {
        const val SEARCH_BOX_CLICK = 1
        const val DIRECT_SEARCH = 2
        const val AUTOSUGGEST_CLICK = 3
        const val FOCUS_CHANGE = 4
        const val TEXT_INPUT_UPDATE = 5
        const val CLEAR_BUTTON_CLICK = 6

        /**
         * Source-retained marker showing that userAction should be one of the six codes above; it
         * performs no check at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class UserAction
    }
    override fun getEventName(): String {
        return "TIE"
    }
}
