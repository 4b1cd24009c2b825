/*
 * Binds conversation list rows from a cursor and delegates sticky-header queries to a supplied
 * StickyHeaderSource. For each row, onBindViewHolder wraps the cursor in a ConversationsViewRow
 * keyed by the current user's contact id and fills the holder's views. It also wires click and
 * long-click handlers that report the row position to listeners set later through the setters.
 * getItem moves the same shared cursor that binding reads, so a caller sees the cursor left at the
 * requested position afterwards.
 */
package com.flipkart.chat.ui.builder.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;
import com.flipkart.chat.components.Contact;
import com.flipkart.chat.components.ConversationsViewRow;
import com.flipkart.chat.components.SyncStatus;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.manager.Myself;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;
import com.flipkart.chat.ui.builder.ui.input.LogInput;
import com.flipkart.chat.ui.builder.util.ConversationUtils;
import stickyheader.StickyHeaderSource;

import java.util.List;

public class ConversationAdapter extends CursorRecyclerViewAdapter implements StickyHeaderSource {

    private final Context context;
    private final VerificationContactImageUriHelper contactImageURIHelper;
    private final MultiSelector multiSelector;
    /**
     * Both sticky-header methods forward here without a null check, so the constructor argument
     * must be non-null before either is called.
     */
    private StickyHeaderSource scrollableHeaderProvider;

    ConversationAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ConversationAdapter.ConversationViewHolder holder, int position);
    }

    ConversationAdapter.OnItemLongClickListener onItemLongClickListener;

    public interface OnItemLongClickListener {
        boolean onItemLongClick(ConversationAdapter.ConversationViewHolder holder, int position);
    }

    /**
     * Holders take part in MultiSelector selection, so the background set in init shows selection
     * state.
     */
    public static class ConversationViewHolder extends SwappingHolder {

        // Cached references to ui elements of this ViewHolder
        public ImageView pic;
        public TextView title;
        public TextView subtitle;
        public TextView time;
        public ImageView mute;
        public TextView unread;

        public ConversationViewHolder(ViewGroup parent, MultiSelector selector) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.conversation_item, parent, false), selector);
            init();
        }

        private void init() {
            setSelectionModeBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.list_selector_background));

            // A null animator leaves selection changes without the holder's state-list animation.
            setSelectionModeStateListAnimator(null);

            pic = (ImageView) itemView.findViewById(R.id.iv_contact_pic);
            title = (TextView) itemView.findViewById(R.id.conversation_title);
            subtitle = (TextView) itemView.findViewById(R.id.conversation_subtitle);
            unread = (TextView) itemView.findViewById(R.id.unread_view);
            time = (TextView) itemView.findViewById(R.id.time_view);
            mute = (ImageView) itemView.findViewById(R.id.mute_icon);

        }
    }

    public ConversationAdapter(Context context, Cursor cursor, StickyHeaderSource scrollableHeaderProvider, MultiSelector selector) {
        super(context, cursor);
        this.context = context;
        this.scrollableHeaderProvider = scrollableHeaderProvider;
        contactImageURIHelper = new VerificationContactImageUriHelper(context);
        multiSelector = selector;
    }

    @Override
    public View getHeader() {
        return scrollableHeaderProvider.getHeader();
    }

    /**
     * Repositions the shared cursor, then builds the row. When no contact exists for the current
     * user, -1 is passed as the user's id.
     */
    public ConversationsViewRow getItem(int position) {
        getCursor().moveToPosition(position);
        Contact me = Myself.getContact(context.getContentResolver());
        return new ConversationsViewRow(me != null ? me.getId() : -1, CommManager.getSerializer(), getCursor());
    }

    @Override
    public float getStickyHeaderHeight() {
        return scrollableHeaderProvider.getStickyHeaderHeight();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        final ConversationAdapter.ConversationViewHolder viewHolder = (ConversationAdapter.ConversationViewHolder) holder;
        Contact me = Myself.getContact(context.getContentResolver());
        ConversationsViewRow conversationsViewRow = new ConversationsViewRow(me != null ? me.getId() : -1, CommManager.getSerializer(), cursor);
        List<Integer> contactIds = conversationsViewRow.getContactIdsForImage();
        // The position is captured at bind time, so a click reports the row the holder was last
        // bound to.
        final int id = cursor.getPosition();
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read when the click happens, not at bind time, so a
                // listener set after binding still receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder, id);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Without a listener the long press returns false and is not consumed.
                return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(viewHolder, id);
            }
        });

        // The photo is loaded only when the row yields contact ids. The row's own image URL is
        // preferred, and the URL derived from the conversation context is the fallback when it is
        // empty.
        if (contactIds != null) {
            String url = !TextUtils.isEmpty(conversationsViewRow.getImageUrl())
                    ? conversationsViewRow.getImageUrl() : ConversationUtils.getImageUrlFromCXContext(conversationsViewRow.getContext());
            contactImageURIHelper.setContactPhotoFromId(contactIds, viewHolder.pic, conversationsViewRow.getReceiverType(), url);
        }
        viewHolder.title.setText(conversationsViewRow.getConversationTitle());

        final Input input = conversationsViewRow.getLastMessageInput();
        if (null != input) {
            // A message sent by the current user is prefixed with "You", except log entries, which
            // always use their plain text.
            String title = (me != null && conversationsViewRow.getLastMessageContactId() == me.getId() && !(input instanceof LogInput))
                    ? input.toStringWithContactName("You") : input.toString();
            viewHolder.subtitle.setText(title);
            viewHolder.subtitle.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden because recycled holders would otherwise keep
            // the previous row's subtitle.
            viewHolder.subtitle.setText("");
            viewHolder.subtitle.setVisibility(View.GONE);
        }
        long time = conversationsViewRow.getLastMessageTime();

        // A conversation with no last message time shows its creation time instead.
        if (time == 0) {
            time = conversationsViewRow.getConversationCreatedTime();
        }
        CharSequence displayTime;
        // Today's times show as a clock time such as "3:05 PM". Older ones show as a span measured
        // in whole days relative to now.
        if (DateUtils.isToday(time)) {
            displayTime = DateUtils.formatDateTime(viewHolder.itemView.getContext(), time, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_AMPM);
        } else {
            displayTime = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, 0);
        }
        String unreadMessages = String.valueOf(conversationsViewRow.getUnreadCount());
        // The badge caps its text, so 42 shows "42" and 120 shows "99+".
        if (conversationsViewRow.getUnreadCount() > 99) {
            unreadMessages = "99+";
        }
        viewHolder.time.setText(displayTime);

        SyncStatus syncStatus = conversationsViewRow.getLastMessageSyncStatus();
        // The time is hidden while the last message has a sync status other than SYNCED. A missing
        // status counts as synced.
        if (syncStatus != null && syncStatus != SyncStatus.SYNCED) {
            viewHolder.time.setVisibility(View.GONE);
        } else {
            viewHolder.time.setVisibility(View.VISIBLE);
        }

        // Each branch sets typeface, color and badge visibility together, so a recycled holder
        // never keeps the styling of a previously bound unread row.
        if (conversationsViewRow.getUnreadCount() <= 0) {
            viewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.chat_time_text));
            viewHolder.unread.setVisibility(View.GONE);
        } else {
            viewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.chat_blue));
            viewHolder.unread.setVisibility(View.VISIBLE);
        }
        viewHolder.unread.setText(unreadMessages);
        boolean isMuted = conversationsViewRow.isMuted();
        if (isMuted) {
            viewHolder.mute.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mute.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, and each holder is tied to the adapter's MultiSelector.
        return new ConversationAdapter.ConversationViewHolder(parent, multiSelector);
    }

    public void setOnItemClickListener(ConversationAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setOnItemLongClickListener(ConversationAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
