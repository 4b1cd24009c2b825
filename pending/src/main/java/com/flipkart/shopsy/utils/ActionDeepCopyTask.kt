package com.flipkart.shopsy.utils

import android.content.Context
import android.os.AsyncTask
import com.flipkart.mapi.model.component.data.renderables.Action
import com.flipkart.shopsy.gson.GsonHelper
import com.flipkart.shopsy.gson.Serializer
import java.util.ConcurrentModificationException

open class ActionDeepCopyTask(val context: Context) : AsyncTask<Action, Void?, Action?>() {
    /**
     * Deep-copies by a serialize and deserialize round trip. Only params[0] is copied, and empty
     * params throws.
     */
    override fun doInBackground(vararg params: Action): Action? {
        var returnAction: Action? = null
        try {
            val serializer: Serializer = GsonHelper.getSerializer(
                context
            )
            returnAction =
                serializer.deserializeAction(serializer.serialize(params[0]))
        } catch (ignored: ConcurrentModificationException) {
            // the action changed while being serialized; no copy is returned
        }
        // Null when serialization hit a ConcurrentModificationException.
        return returnAction
    }


}
