/*
 * Receives the clear-cart response and flags multi-widget screens so their data is reloaded.
 */
package com.flipkart.shopsy.redux.middleware.clearcart

import android.content.ContentValues
import android.content.Context
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract
import app.network3.ResultCallback2
import app.page.model.FlagHolder

class  ClearCartRefreshCallback(private val context: Context) : ResultCallback2<FlagHolder, Any>() {



    /**
     * Nothing is done here; the refresh happens in performUpdate.
     */
    override fun onSuccess(flagHolder: FlagHolder) {
    }


    override fun performUpdate(flagHolder: FlagHolder) {
        val values = ContentValues()
        // Written with null selection and selection arguments, so which rows change is up to the
        // content provider.
        values.put("force_refresh_data", 1)
        context.contentResolver.update(
            MultiWidgetContract.MultiWidgetScreenTable.multiWidgetScreenUri,
            values, null, null
        )
    }


}
