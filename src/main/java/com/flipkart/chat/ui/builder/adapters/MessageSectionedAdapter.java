package com.flipkart.chat.ui.builder.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.util.ChatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The message list with its section headers: a date header before the first message of each day
 * and an unread header after the last message read, when later messages follow it. Positions of
 * this adapter are "sectioned positions"; the message adapter's own are "positions".
 */
public class MessageSectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DATE_HEADER = -1;
    private static final int TYPE_UNREAD_HEADER = -2;

    /**
     * A holder whose changes are animated or not.
     */
    public interface AnimationToggleViewHolder {
        void setShouldAnimateChanges(boolean shouldAnimate);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerTextView;

        HeaderViewHolder(TextView headerTextView) {
            super(headerTextView);
            this.headerTextView = headerTextView;
        }
    }

    private final Context context;
    private final MessageAdapter messageAdapter;
    /** Per sectioned position: the message position, or a header type. */
    private final List<Integer> rows = new ArrayList<>();
    /** Per sectioned position: the day of a date header, else 0. */
    private final List<Long> headerTimes = new ArrayList<>();
    private int unreadHeaderPosition = -1;
    private boolean animateChanges;

    public MessageSectionedAdapter(Context context, MessageAdapter messageAdapter) {
        this.context = context;
        this.messageAdapter = messageAdapter;
    }

    public static RecyclerView.ViewHolder createDateSectionViewHolder(Context context, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        int padding = ChatUtils.dpToPx(8, context);
        textView.setPadding(padding, padding, padding, padding);
        return new HeaderViewHolder(textView);
    }

    public MessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    /**
     * Puts the new cursor in the message adapter and rebuilds the sections; returns the old
     * cursor, left open. Changes that come from the content observer are animated.
     */
    public Cursor swapCursor(Cursor cursor, Integer lastReadMessageId, boolean animateChanges) {
        this.animateChanges = animateChanges;
        Cursor old = messageAdapter.swapCursor(cursor);
        rows.clear();
        headerTimes.clear();
        unreadHeaderPosition = -1;
        int lastReadPosition = -1;
        long previousDay = -1;
        for (int i = 0; cursor != null && cursor.moveToPosition(i); i++) {
            if (i > 0 && i - 1 == lastReadPosition) {
                unreadHeaderPosition = rows.size();
                addRow(TYPE_UNREAD_HEADER, 0);
            }
            long time = cursor.getLong(cursor.getColumnIndex("creation_time"));
            long day = dayOf(time);
            if (day != previousDay) {
                addRow(TYPE_DATE_HEADER, time);
                previousDay = day;
            }
            if (lastReadMessageId != null && cursor.getInt(cursor.getColumnIndex("_id")) == lastReadMessageId) {
                lastReadPosition = i;
            }
            addRow(i, 0);
        }
        notifyDataSetChanged();
        return old;
    }

    private void addRow(int row, long time) {
        rows.add(row);
        headerTimes.add(time);
    }

    private static long dayOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }

    public int getUnreadHeaderPosition() {
        return unreadHeaderPosition;
    }

    public boolean isDateHeaderPosition(int sectionedPosition) {
        return sectionedPosition >= 0 && sectionedPosition < rows.size() && rows.get(sectionedPosition) == TYPE_DATE_HEADER;
    }

    /**
     * The sectioned position of the date header of the day the given sectioned position is in,
     * or -1.
     */
    public int positionToSectionKey(int sectionedPosition) {
        for (int i = Math.min(sectionedPosition, rows.size() - 1); i >= 0; i--) {
            if (rows.get(i) == TYPE_DATE_HEADER) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The message position shown at a sectioned position; a header gives the message after it.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        for (int i = Math.max(sectionedPosition, 0); i < rows.size(); i++) {
            if (rows.get(i) >= 0) {
                return rows.get(i);
            }
        }
        return messageAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        int row = rows.get(position);
        return row < 0 ? row : messageAdapter.getItemViewType(row);
    }

    @Override
    public long getItemId(int position) {
        int row = rows.get(position);
        if (row == TYPE_DATE_HEADER) {
            return -2 - dayOf(headerTimes.get(position));
        }
        return row == TYPE_UNREAD_HEADER ? -1 : messageAdapter.getItemId(row);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATE_HEADER || viewType == TYPE_UNREAD_HEADER) {
            HeaderViewHolder holder = (HeaderViewHolder) createDateSectionViewHolder(parent.getContext(), parent);
            if (viewType == TYPE_UNREAD_HEADER) {
                holder.headerTextView.setText(R.string.unread_messages);
            }
            return holder;
        }
        return messageAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = rows.get(position);
        if (row == TYPE_DATE_HEADER) {
            ((HeaderViewHolder) holder).headerTextView.setText(ChatUtils.formatToYesterdayOrToday(new Date(headerTimes.get(position)), context));
        } else if (row >= 0) {
            if (holder instanceof AnimationToggleViewHolder) {
                ((AnimationToggleViewHolder) holder).setShouldAnimateChanges(animateChanges);
            }
            messageAdapter.onBindViewHolder(holder, row);
        }
    }
}
