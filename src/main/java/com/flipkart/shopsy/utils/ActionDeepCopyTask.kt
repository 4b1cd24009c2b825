/*
 * Background task that makes an independent copy of a RenderableAction by serializing it and
 * deserializing the result into a new object graph. The copy, or null if the action changed
 * mid-serialization, is the task result.
 */
package com.flipkart.shopsy.utils

import android.content.Context
import android.os.AsyncTask
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.gson.SerializerProvider
import com.flipkart.shopsy.gson.Serializer
import java.util.ConcurrentModificationException

open class ActionDeepCopyTask(val context: Context) : AsyncTask<RenderableAction, Void?, RenderableAction?>() {
    /**
     * Needs at least one action; only params[0] is copied and any others are ignored.
     */
    override fun doInBackground(vararg params: RenderableAction): RenderableAction? {
        var returnAction: RenderableAction? = null
        try {
            val serializer: Serializer = SerializerProvider.getSerializer(
                context
            )
            returnAction =
                serializer.deserializeAction(serializer.serialize(params[0]))
        } catch (ignored: ConcurrentModificationException) {
            // the action changed while being serialized; no copy is returned
        }
        // Null here means the copy was abandoned, so callers must handle a missing copy.
        return returnAction
    }


}
