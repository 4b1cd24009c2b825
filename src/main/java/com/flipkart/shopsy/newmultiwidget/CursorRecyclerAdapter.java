/*
 * A RecyclerView adapter base backed by a Cursor. Item count, ids from the "_id" column and
 * binding all come from the cursor's rows. Subclasses bind through onBindViewHolder(VH, C), which
 * receives the cursor already on the row. A DataSetObserver on the current cursor sets dataValid
 * on change and on invalidation and refreshes the list, and swapCursor moves that observer from
 * the old cursor to the new one.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder, C extends Cursor> extends
        RecyclerView.Adapter<VH> {
    /**
     * False when there is no cursor or after it was invalidated. While false, the adapter reports
     * zero items.
     */
    boolean dataValid;
    int rowIdColumnIndex;
    protected C cursor;
    private DataSetObserver cursorObserver;

    public CursorRecyclerAdapter(C cursor) {
        this.cursor = cursor;
        this.dataValid = cursor != null;
        // getColumnIndex gives -1 when "_id" is absent, whereas swapCursor throws in that case.
        this.rowIdColumnIndex = dataValid ? cursor.getColumnIndex("_id") : -1;
        this.cursorObserver = new CursorDataSetObserver();
        if (this.cursor != null) {
            this.cursor.registerDataSetObserver(cursorObserver);
        }
    }

    public C getCursor() {
        return cursor;
    }

    @Override
    public int getItemCount() {
        if (dataValid && cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Gives 0 for any position the cursor cannot reach.
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumnIndex);
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        cursor.moveToPosition(position);
        onBindViewHolder(holder, cursor);
    }

    public abstract void onBindViewHolder(VH holder, C cursor);

    // Stable ids are always enabled, whatever the caller passes
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    public C swapCursor(C newCursor) {
        if (newCursor == cursor) {
            return null;
        }

        C oldCursor = cursor;
        // Unregistering keeps the old cursor's changes from refreshing this adapter.
        if (oldCursor != null && cursorObserver != null) {
            oldCursor.unregisterDataSetObserver(cursorObserver);
        }
        cursor = newCursor;
        if (cursor != null) {
            if (cursorObserver != null) {
                cursor.registerDataSetObserver(cursorObserver);
            }
            rowIdColumnIndex = cursor.getColumnIndexOrThrow("_id");
            dataValid = true;
            notifyDataSetChanged();
        } else {
            rowIdColumnIndex = -1;
            dataValid = false;
            notifyDataSetChanged();
        }
        // Returned without being closed. The method returns null instead when the same cursor was
        // passed.
        return oldCursor;
    }

    private class CursorDataSetObserver extends DataSetObserver {
        CursorDataSetObserver() {
        }

        @Override
        public void onChanged() {
            super.onChanged();
            // A change marks the data valid again, even after an earlier invalidation, and redraws
            // the whole list.
            dataValid = true;
            CursorRecyclerAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            dataValid = false;
            CursorRecyclerAdapter.this.notifyDataSetChanged();
        }
    }

}
