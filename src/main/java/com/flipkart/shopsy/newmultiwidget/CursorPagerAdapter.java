/*
 * Feeds a FragmentStatePagerAdapter from a database Cursor, one page fragment per row. Subclasses
 * supply each fragment through getItem(C), which receives the cursor already moved to that row.
 * Each instantiated fragment is mapped to its row's "_id". swapCursor rebuilds an _id-to-position
 * table, so getItemPosition can tell the pager where an existing fragment moved to, or return
 * POSITION_NONE once its row is gone.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.database.Cursor;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class CursorPagerAdapter<C extends Cursor> extends FragmentStatePagerAdapter {

  private boolean cursorValid;
  private int rowIdColumnIndex;
  private C cursor;
  /**
   * Built only in swapCursor and null until the first swap. Before then getItemPosition returns
   * POSITION_NONE for every page.
   */
  private SparseIntArray itemIdToPosition;
  /**
   * Keys are the fragment objects returned by instantiateItem, and each entry is removed again in
   * destroyItem.
   */
  private Map<Object, Integer> objectToItemId;

  CursorPagerAdapter(@NonNull FragmentManager fm, C cursor) {
    super(fm);
    setCursor(cursor);
  }

  /**
   * A non-null cursor without an "_id" column makes getColumnIndexOrThrow throw.
   */
  private void setCursor(C cursor) {
    objectToItemId = new HashMap<>();
    boolean cursorPresent = cursor != null;
    this.cursor = cursor;
    cursorValid = cursorPresent;
    rowIdColumnIndex = cursorValid ? cursor.getColumnIndexOrThrow("_id") : -1;
  }

  private void buildItemIdToPosition() {
    itemIdToPosition = null;
    if (cursorValid) {
      int itemCount = cursor.getCount();
      itemIdToPosition = new SparseIntArray(itemCount);
      // Moving to -1 lets moveToNext visit every row from position 0. Example: ids 7, 3, 9 map to
      // 7→0, 3→1, 9→2, and a repeated _id keeps its last position.
      cursor.moveToPosition(-1);
      while (cursor.moveToNext()) {
        int id = cursor.getInt(rowIdColumnIndex);
        int position = cursor.getPosition();
        itemIdToPosition.append(id, position);
      }
    }
  }

  /**
   * Called as part of the creation of each fragment.
   * Each call gets a cursor that is positioned at the correct row for position.
   */
  public abstract Fragment getItem(@NonNull C cursor);

  @Override
  public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
    super.destroyItem(container, position, object);
    objectToItemId.remove(object);
  }

  @Override
  public int getCount() {
    return cursorValid ? cursor.getCount() : 0;
  }

  public C getCursor() {
    return cursor;
  }

  @Override
  public Fragment getItem(int position) {
    // This moves the shared cursor, so the subclass must read the row before anything else
    // repositions it.
    if (cursorValid) {
      cursor.moveToPosition(position);
      return getItem(cursor);
    }
    return null;
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    Integer objectId = objectToItemId.get(object);
    if (null != objectId && null != itemIdToPosition) {
      // Example: a fragment made for _id 3 at position 1 returns 0 after a swap that puts that id
      // first, or POSITION_NONE if the id is gone. The pager then moves or drops the page.
      return itemIdToPosition.get(objectId, POSITION_NONE);
    }
    return POSITION_NONE;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    if (!cursorValid) {
      throw new IllegalStateException("this should only be called when the cursor is valid");
    }
    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException("couldn't move cursor to position " + position);
    }
    // The row's _id is read before super.instantiateItem, which may call getItem(int) and move the
    // cursor.
    int itemId = cursor.getInt(rowIdColumnIndex);
    Object object = super.instantiateItem(container, position);
    objectToItemId.put(object, itemId);
    return object;
  }

  public C swapCursor(C newCursor) {
    // Returns null when the same cursor is passed again. Otherwise the old cursor is returned
    // without being closed, for the caller to handle.
    if (newCursor == cursor) {
      return null;
    }
    C oldCursor = cursor;
    cursor = newCursor;
    if (cursor != null) {
      rowIdColumnIndex = cursor.getColumnIndexOrThrow("_id");
      cursorValid = true;
    } else {
      rowIdColumnIndex = -1;
      cursorValid = false;
    }

    buildItemIdToPosition();
    // A change is announced only for a non-null cursor.
    if (cursorValid) {
      notifyDataSetChanged();
    }
    return oldCursor;
  }
}
