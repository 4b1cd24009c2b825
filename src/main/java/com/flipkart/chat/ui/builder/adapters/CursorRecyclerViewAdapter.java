package com.flipkart.chat.ui.builder.adapters;

import android.content.Context;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a cursor: each row is bound with the cursor moved to
 * it, and the row's _id is its stable id.
 */
public abstract class CursorRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Cursor cursor;

    public CursorRecyclerViewAdapter(Context context, Cursor cursor) {
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return cursor;
    }

    /** Replaces the cursor, closes the old one and redraws the list. */
    public void changeCursor(Cursor newCursor) {
        Cursor old = swapCursor(newCursor);
        if (old != null) {
            old.close();
        }
    }

    /** Replaces the cursor and redraws the list; returns the old cursor, left open (null if unchanged). */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor old = cursor;
        cursor = newCursor;
        notifyDataSetChanged();
        return old;
    }

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (cursor == null || !cursor.moveToPosition(position)) {
            throw new IllegalStateException("no cursor row at position " + position);
        }
        onBindViewHolder(holder, cursor);
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        if (cursor != null && cursor.moveToPosition(position)) {
            int idColumn = cursor.getColumnIndex("_id");
            if (idColumn >= 0) {
                return cursor.getLong(idColumn);
            }
        }
        return RecyclerView.NO_ID;
    }
}
