/*
 * Builds and binds the chat bubble rows that wrap message content. createViewHolder maps a view
 * type to one of six bubble layouts, each with a fixed theme and direction. onBindViewHolder wires
 * click handlers; when selectionMode is true it also fills the contact picture, time and sync or
 * processing status. setTheme picks the bubble background, time color and queued icon from the
 * holder's direction and the given theme.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.components.Contact;
import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.components.ProcessingStatus;
import com.flipkart.chat.components.SyncStatus;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.adapters.MessageAdapter;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;

import java.util.Collections;
import java.util.Date;

public class ChatBubbleParentGenerator extends ViewGenerator {

    /**
     * Child indexes passed to setDisplayedChild on the status switcher.
     */
    private static final int ICON_MODE = 0;
    private static final int TIME_MODE = 1;

    /**
     * Creates and returns our enhanced ViewHolder.
     *
     * @param parent   Parent ViewGroup for our view holder's view.
     * @param viewType selects the bubble layout, theme and direction
     * @return Our Generated ViewHolder for our wrapped layouts.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, boolean isIncoming) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = null;
        ChatBubbleParentGenerator.ChatBubbleTheme theme = null;
        ChatBubbleParentGenerator.ChatBubbleDirection direction = null;

        // Types 1 to 7 each pick a layout; any other value leaves itemView, theme and direction
        // null.
        switch (viewType) {
            case 1:
                theme = ChatBubbleParentGenerator.ChatBubbleTheme.LIGHT;
                direction = ChatBubbleParentGenerator.ChatBubbleDirection.LEFT;
                itemView = inflater.inflate(R.layout.chat_item_left, parent, false);
                break;
            case 2:
                theme = ChatBubbleParentGenerator.ChatBubbleTheme.DARK;
                direction = ChatBubbleParentGenerator.ChatBubbleDirection.RIGHT;
                itemView = inflater.inflate(R.layout.chat_item_right, parent, false);
                break;
            case 3:
                theme = ChatBubbleParentGenerator.ChatBubbleTheme.LIGHT;
                direction = ChatBubbleParentGenerator.ChatBubbleDirection.LEFT;
                itemView = inflater.inflate(R.layout.chat_item_selection_left, parent, false);
                break;
            case 4:
                theme = ChatBubbleParentGenerator.ChatBubbleTheme.LIGHT;
                direction = ChatBubbleParentGenerator.ChatBubbleDirection.LEFT;
                itemView = inflater.inflate(R.layout.chat_item_carousel_left, parent, false);
                break;
            case 7:
                theme = ChatBubbleParentGenerator.ChatBubbleTheme.LIGHT;
                direction = ChatBubbleParentGenerator.ChatBubbleDirection.RIGHT;
                itemView = inflater.inflate(R.layout.chat_item_carousel_right, parent, false);
                break;
            case 5:
                theme = ChatBubbleParentGenerator.ChatBubbleTheme.LIGHT;
                direction = ChatBubbleParentGenerator.ChatBubbleDirection.RIGHT;
                itemView = inflater.inflate(R.layout.chat_item_widget_right, parent, false);
                break;
            case 6:
                theme = ChatBubbleParentGenerator.ChatBubbleTheme.DARK;
                direction = ChatBubbleParentGenerator.ChatBubbleDirection.LEFT;
                itemView = inflater.inflate(R.layout.chat_item_widget_left, parent, false);
                break;
            default:
                break;
        }
        return new ChatBubbleHolder(itemView, null, getMultiSelector(), theme, direction);
    }

    @Override
    public void onBindViewHolder(final Context context, final RecyclerView.ViewHolder viewHolder,
                                 final VerificationContactImageUriHelper contactImageHelper, final MessageAndContact messageAndContact,
                                 boolean selectionMode, final MessageActionListener actionListener, final MessageDataProvider messageDataProvider) {

        final Message message = messageAndContact.getMessage();
        // With selectionMode false, only a row click is wired, and it reports the message to
        // onSharedItemClick; the status views are left as they are.
        if (!selectionMode) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.onSharedItemClick(viewHolder, message);
                }
            });
        } else {
            // Needs inputView to have been set through setInputView before binding.
            final ChatBubbleHolder holder = (ChatBubbleHolder) viewHolder;
            holder.inputView.setClickable(true);
            // Clicks on the content report the message. Clicks on the surrounding row go to
            // onClick, and long presses on either go to onLongClick.
            holder.inputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.onSharedItemClick(viewHolder, message);
                }
            });

            holder.inputView.setLongClickable(true);
            holder.inputView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return actionListener.onLongClick(viewHolder);
                }
            });
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.onClick(viewHolder);
                }
            });

            holder.itemView.setLongClickable(true);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return actionListener.onLongClick(viewHolder);
                }
            });


            Contact contact = messageAndContact.getContact();

            SyncStatus syncStatus = message.getSyncStatus();

            if (holder.contactPicView != null)
                contactImageHelper.setContactPhotoFromId(Collections.singletonList(contact.getId()), holder.contactPicView, messageAndContact.getReceiverType(), messageAndContact.getImageUrl());

            // Hidden first so a recycled holder does not keep an earlier row's error icon; the
            // ERROR branches below show it again.
            if (holder.errorIcon != null)
                holder.errorIcon.setVisibility(View.GONE);

            if (holder.statusSwitcher != null) {
                holder.statusSwitcher.setVisibility(View.VISIBLE);

                if (holder.timeView != null)
                    holder.timeView.setText(MessageAdapter.getTimeFormatter().format(new Date(message.getCreationTime())));

                // Resets to the icon child; a sync status outside the listed ones keeps it.
                switchMode(holder.statusSwitcher, ICON_MODE);
                // NOT_SYNCED and QUEUED show the icon child, SYNCED shows the time child, and
                // ERROR hides the switcher and shows the error icon.
                if (syncStatus == SyncStatus.NOT_SYNCED || syncStatus == SyncStatus.QUEUED) {
                    holder.statusSwitcher.setVisibility(View.VISIBLE);
                    switchMode(holder.statusSwitcher, ICON_MODE);
                } else if (syncStatus == SyncStatus.SYNCED) {
                    holder.statusSwitcher.setVisibility(View.VISIBLE);
                    switchMode(holder.statusSwitcher, TIME_MODE);
                } else if (syncStatus == SyncStatus.ERROR) {
                    holder.statusSwitcher.setVisibility(View.GONE);
                    if (holder.errorIcon != null)
                        holder.errorIcon.setVisibility(View.VISIBLE);
                }
            }

            // A processing error overrides whatever the sync status set.
            if (message.getProcessingStatus() == ProcessingStatus.ERROR) {
                if (holder.statusSwitcher != null)
                    holder.statusSwitcher.setVisibility(View.GONE);
                if (holder.errorIcon != null)
                    holder.errorIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Animations are cleared first so the switch happens at once rather than animating on each
     * bind.
     */
    private void switchMode(ViewSwitcher switcher, int mode) {
        switcher.setInAnimation(null);
        switcher.setOutAnimation(null);
        switcher.setDisplayedChild(mode);
    }

    public void setTheme(final ChatBubbleHolder holder, ChatBubbleTheme bubbleTheme) {
        // Only RIGHT and LEFT are handled, so a null direction changes nothing. For RIGHT, a
        // layout without a status switcher gets only the background.
        if (holder.direction == ChatBubbleDirection.RIGHT) {
            if (bubbleTheme == ChatBubbleTheme.DARK) {
                holder.bubbleBackgroundLayout.setBackgroundResource(R.drawable.bubble_right);
                if (holder.statusSwitcher == null) return;
                // Assumes a layout that has a status switcher also has the time view and the
                // queued icon.
                holder.timeView.setTextColor(holder.timeView.getResources().getColor(R.color.color_time_sender));
                holder.queuedIcon.setImageDrawable(holder.queuedIcon.getResources().getDrawable(R.drawable.clock_queued_dark));
            } else {
                holder.bubbleBackgroundLayout.setBackgroundResource(R.drawable.bubble_product_right);
                if (holder.statusSwitcher == null) return;
                holder.timeView.setTextColor(holder.timeView.getResources().getColor(R.color.color_time_receiver));
                holder.queuedIcon.setImageDrawable(holder.queuedIcon.getResources().getDrawable(R.drawable.clock_queued));
            }
        } else if (holder.direction == ChatBubbleDirection.LEFT) {
            // For LEFT, only DARK sets the queued icon; both LEFT themes get the receiver time
            // color below.
            if (bubbleTheme == ChatBubbleTheme.DARK) {
                holder.bubbleBackgroundLayout.setBackgroundResource(R.drawable.bubble_left);
                if (holder.queuedIcon != null)
                    holder.queuedIcon.setImageDrawable(holder.queuedIcon.getResources().getDrawable(R.drawable.clock_queued));
            } else {
                holder.bubbleBackgroundLayout.setBackgroundResource(R.drawable.bubble_product_left);
            }

            if (holder.timeView != null)
                holder.timeView.setTextColor(holder.timeView.getResources().getColor(R.color.color_time_receiver));
        }
    }

    public enum ChatBubbleTheme {
        LIGHT,
        DARK
    }

    public enum ChatBubbleDirection {
        LEFT,
        RIGHT
    }

}
