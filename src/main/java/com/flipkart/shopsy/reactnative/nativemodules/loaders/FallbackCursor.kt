package com.flipkart.shopsy.reactnative.nativemodules.loaders

import android.database.Cursor
import android.database.CursorWrapper
import android.database.MatrixCursor

/**
 * The loaded cursor as it is, for a page not ready to take its data; a null cursor becomes an
 * empty one.
 */
class FallbackCursor(cursor: Cursor?) : CursorWrapper(cursor ?: MatrixCursor(arrayOfNulls<String>(0), 0))
