package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.database.Cursor
import android.database.CursorWrapper
import android.database.MatrixCursor

/**
 * Result of a load whose query gave no cursor (the provider could not answer yet): the page
 * starts the loader again once React is ready.
 */
class RetryCursor(cursor: Cursor?) : CursorWrapper(cursor ?: MatrixCursor(arrayOfNulls<String>(0), 0))
