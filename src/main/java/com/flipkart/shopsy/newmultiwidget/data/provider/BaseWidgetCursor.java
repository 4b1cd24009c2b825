package com.flipkart.shopsy.newmultiwidget.data.provider;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Common base for widget cursors. It adds nothing to CursorWrapper.
 */
public class BaseWidgetCursor extends CursorWrapper {

  /**
   * Creates a cursor wrapper.
   *
   * @param cursor The underlying cursor to wrap.
   */
  protected BaseWidgetCursor(Cursor cursor) {
    super(cursor);
  }



}
