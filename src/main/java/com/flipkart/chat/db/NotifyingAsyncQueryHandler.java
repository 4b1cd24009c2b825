package com.flipkart.chat.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs content-provider queries and updates on its own (non-UI) looper and tells the listener
 * when each is done. query/update run at once on the caller's thread; the start* methods run
 * later on the handler's thread; cancel(token) drops a started query that has not run yet.
 */
public class NotifyingAsyncQueryHandler extends Handler {

    public interface QueryListener {
        void onQueryComplete(Cursor cursor);
    }

    public interface UpdateListener {
        void onUpdateComplete();
    }

    private final ContentResolver contentResolver;

    public NotifyingAsyncQueryHandler(Looper looper, ContentResolver contentResolver) {
        super(looper);
        this.contentResolver = contentResolver;
    }

    public ContentResolver getContentResolver() {
        return contentResolver;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String orderBy) {
        return contentResolver.query(uri, projection, selection, selectionArgs, orderBy);
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return contentResolver.update(uri, values, selection, selectionArgs);
    }

    public void startQuery(int token, final Uri uri, final String[] projection, final String selection,
                           final String[] selectionArgs, final String orderBy, final QueryListener listener) {
        Message message = Message.obtain(this, new Runnable() {
            @Override
            public void run() {
                Cursor cursor = query(uri, projection, selection, selectionArgs, orderBy);
                if (listener != null) {
                    listener.onQueryComplete(cursor);
                }
            }
        });
        message.what = token;
        sendMessage(message);
    }

    /** Runs the work on the handler's thread; cancel(token) drops it if it has not run yet. */
    public void post(int token, Runnable runnable) {
        Message message = Message.obtain(this, runnable);
        message.what = token;
        sendMessage(message);
    }

    public void startUpdate(final Uri uri, final ContentValues values, final String selection,
                            final String[] selectionArgs, final UpdateListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                update(uri, values, selection, selectionArgs);
                if (listener != null) {
                    listener.onUpdateComplete();
                }
            }
        });
    }

    public void cancel(int token) {
        removeMessages(token);
    }
}
