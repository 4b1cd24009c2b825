package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.database.Cursor
import android.database.CursorWrapper
import android.database.MatrixCursor
import model.checkout.CheckoutInfo
import app.cache.converters.VellatroResponseCodec
import androidx.core.os.CancellationSignal
import androidx.core.os.OperationCanceledException

/**
 * The Vellatro cursor class.
 *
 * @property responseString The serialied string of the Vellatro response from the database.
 * @property vellatroResponse The Vellatro response model.
 */
class VellatroCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?) : CursorWrapper(cursor ?: MatrixCursor(arrayOfNulls<String>(0), 0)) {

    var responseString: String? = null
    var vellatroResponse: CheckoutInfo? = null

    /**
     * Decodes vellatro_response from the first row only. A null or empty cursor leaves both
     * properties null. A cancelled load closes the cursor before throwing.
     */
    init {
        if (cursor != null) {
            if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                cursor.close()
                throw OperationCanceledException()
            }
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    responseString = cursor.getString(cursor.getColumnIndex("vellatro_response"))
                    vellatroResponse = VellatroResponseCodec.decode(responseString)
                }
                cursor.moveToFirst()
            }
        }
    }
}
