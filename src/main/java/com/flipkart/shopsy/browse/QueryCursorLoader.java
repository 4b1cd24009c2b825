/*
 * Runs a content query the way CursorLoader does, but no exception leaves loadInBackground. Three
 * wrapped request errors are passed with their error payload to an optional BrowseErrorListener.
 * Any other exception goes to the crash logger. Every failure ends with an empty cursor being
 * returned.
 */
package com.flipkart.shopsy.browse;


import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import app.crash.CrashLogger;
import app.exception.InterruptedWrapperException;
import app.exception.TimeoutWrapperException;
import app.exception.WrappedRequestException;

public class QueryCursorLoader extends CursorLoader {

    private BrowseErrorListener errorListener;

    public QueryCursorLoader(Context context, Uri uri, String[] projection, String selection,
                             String[] selectionArgs, String sortOrder, BrowseErrorListener errorListener) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.errorListener = errorListener;
    }

    /**
     * This constructor leaves errorListener null, so wrapped errors are dropped without notice and
     * only the empty cursor comes back.
     */
    public QueryCursorLoader(Context context) {
        super(context);
    }

    @Override
    public Cursor loadInBackground() {

        try {
            return super.loadInBackground();
        } catch (WrappedRequestException e) {
            if (errorListener != null) {
                errorListener.onErrorOccurred(e,e.error);
            }
        } catch (TimeoutWrapperException e) {
            if(errorListener !=null){
                errorListener.onErrorOccurred(e,e.error);
            }
        } catch (InterruptedWrapperException e) {
            if(errorListener !=null){
                errorListener.onErrorOccurred(e,e.error);
            }
        } catch (Exception e) {
            CrashLogger.logException(e);
        }
        // An empty MatrixCursor with no columns and no rows lets callers treat a failed query as
        // having no results.
        return new MatrixCursor(new String[0], 0);
    }
}
