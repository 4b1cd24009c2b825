package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.core.os.CancellationSignal

/**
 * The Vellatro cursor loader class.
 *
 * @constructor Instantiates a new Vellatro cursor loader.
 *
 * @param context The application's environment.
 * @param uri The {@link Uri} of the data to load.
 * @param projection A list of which columns to return.
 * @param whereClause SQL WHERE clause to filter rows.
 * @param whereArgs Values for the arguments of the WHERE clause.
 * @param sortOrder SQL ORDER BY clause to order rows.
 * @param loaderCallback Tells whether the loaded data is ready to be wrapped.
 */
class VellatroCursorLoader(context: Context, uri: Uri, projection: Array<String>?, whereClause: String?, whereArgs: Array<String>?, sortOrder: String?, loaderCallback: LoaderCallback) : CallbackCursorLoader(context, uri, projection, whereClause, whereArgs, sortOrder, loaderCallback) {
    /**
     * Wraps the loaded cursor in VellatroCursor. If the signal is already cancelled, VellatroCursor
     * closes the cursor and throws OperationCanceledException.
     */
    override fun getCursor(cursor: Cursor?, cancellationSignal: CancellationSignal?): Cursor? {
        return VellatroCursor(cursor, cancellationSignal)
    }
}
