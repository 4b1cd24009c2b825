/*
 * Presents the rows of another Android Cursor in reverse order. Every call is forwarded to the
 * wrapped cursor. Positional calls translate a reversed position p to delegate position
 * lastPosition - p, and first/last, next/previous and before-first/after-last checks swap roles.
 * Column reads need no translation because they read whichever delegate row the translated move
 * selected. Closing, observers and notifications go straight to the wrapped cursor.
 */
package com.flipkart.chat.ui.builder.components;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

/**
 * A cursor which can be used to reverse the order of rows of a delegate cursor
 *
 */

public class ReverseCursor implements Cursor {

    /**
     * Holds the real rows and the current position; this class keeps no row state of its own
     * beyond the fixed index below.
     */
    private Cursor delegateCursor;

    /**
     * Index of the delegate's final row, taken once from getCount() at construction; the mapping
     * relies on the row count staying as it was then. With 5 rows it is 4, with no rows it is -1.
     */
    private final int lastPosition;

    public ReverseCursor(Cursor delegateCursor) {
        this.delegateCursor = delegateCursor;
        lastPosition = delegateCursor.getCount() -1;
    }

    @Override
    public void close() {
        delegateCursor.close();
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        delegateCursor.copyStringToBuffer(columnIndex,buffer);
    }

    @Override
    public void deactivate() {
        delegateCursor.deactivate();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        return delegateCursor.getBlob(columnIndex);
    }

    @Override
    public int getColumnCount() {
        return delegateCursor.getColumnCount();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return delegateCursor.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
        return delegateCursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return delegateCursor.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return delegateCursor.getColumnNames();
    }

    @Override
    public int getCount() {
        return delegateCursor.getCount();
    }

    @Override
    public double getDouble(int columnIndex) {
        return delegateCursor.getDouble(columnIndex);
    }

    @Override
    public Bundle getExtras() {
        return delegateCursor.getExtras();
    }

    @Override
    public float getFloat(int columnIndex) {
        return delegateCursor.getFloat(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        // Column indexes at or past the delegate's column count yield 0 without reaching the
        // delegate; other indexes, negative ones included, are passed on.
        if(columnIndex < delegateCursor.getColumnCount()) {
            return delegateCursor.getInt(columnIndex);
        }
        else {
            return 0;
        }
    }

    @Override
    public long getLong(int columnIndex) {
        return delegateCursor.getLong(columnIndex);
    }

    @Override
    public Uri getNotificationUri() {
        return delegateCursor.getNotificationUri();
    }

    @Override
    public int getPosition() {
        // Mirrors the delegate position: with 5 rows, delegate row 3 reads as 1, and delegate -1
        // (before first) reads as 5, the reversed after-last slot.
        return lastPosition - delegateCursor.getPosition();
    }

    @Override
    public short getShort(int columnIndex) {
        return delegateCursor.getShort(columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        return delegateCursor.getString(columnIndex);
    }

    @Override
    public int getType(int columnIndex) {
        return delegateCursor.getType(columnIndex);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return delegateCursor.getWantsAllOnMoveCalls();
    }

    /**
     * The two ends of the delegate trade places, so its before-first state is this cursor's
     * after-last state.
     */
    @Override
    public boolean isAfterLast() {
        return delegateCursor.isBeforeFirst();
    }

    @Override
    public boolean isBeforeFirst() {
        return delegateCursor.isAfterLast();
    }

    @Override
    public boolean isClosed() {
        return delegateCursor.isClosed();
    }

    @Override
    public boolean isFirst() {
        return delegateCursor.isLast();
    }

    @Override
    public boolean isLast() {
        return delegateCursor.isFirst();
    }

    @Override
    public boolean isNull(int columnIndex) {
        return delegateCursor.isNull(columnIndex);
    }

    @Override
    public boolean move(int offset) {
        // Negating the offset keeps relative moves in step with the reversed order: with 5 rows,
        // move(2) from reversed row 1 (delegate 3) lands on delegate 1, which reads as reversed
        // row 3.
        return delegateCursor.move(-offset);
    }

    @Override
    public boolean moveToFirst() {
        // The first reversed row is the delegate's last row; on an empty cursor this asks the
        // delegate for position -1.
        return delegateCursor.moveToPosition(lastPosition);
    }

    @Override
    public boolean moveToLast() {
        return delegateCursor.moveToPosition(0);
    }

    @Override
    public boolean moveToNext() {
        // A delegate still at its initial position -1 reads here as after-last, so place this
        // cursor with moveToFirst or moveToPosition(-1) before looping on moveToNext.
        return delegateCursor.moveToPrevious();
    }

    @Override
    public boolean moveToPosition(int position) {
        // With 5 rows, position 1 maps to delegate 3, and position -1 maps to delegate 5, its
        // after-last slot, so a later moveToNext reaches the delegate's last row.
        return delegateCursor.moveToPosition(lastPosition - position);
    }

    @Override
    public boolean moveToPrevious() {
        return delegateCursor.moveToNext();
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        delegateCursor.registerContentObserver(observer);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        delegateCursor.registerDataSetObserver(observer);
    }

    @Override
    public boolean requery() {
        return delegateCursor.requery();
    }

    @Override
    public Bundle respond(Bundle extras) {
        return delegateCursor.respond(extras);
    }

    @Override
    public void setExtras(Bundle extras) {

    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        delegateCursor.setNotificationUri(cr,uri);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        delegateCursor.unregisterContentObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegateCursor.unregisterDataSetObserver(observer);
    }
}
