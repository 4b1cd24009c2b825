/*
 * Holds one chat bubble row. The constructor looks up the contact picture, time view, queued and
 * error icons, status switcher, bubble container and background layout in the inflated item. It
 * keeps the theme and direction that ChatBubbleParentGenerator.createViewHolder chose.
 * setInputView puts the message content into the bubble container. The animation flag starts true,
 * is set through the adapter's AnimationToggleViewHolder interface and is read back by
 * shouldAnimate().
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.adapters.MessageSectionedAdapter;

public class ChatBubbleHolder extends ChatViewHolder implements MessageSectionedAdapter.AnimationToggleViewHolder {

    /**
     * Any lookup is null when the inflated layout lacks that id; onBindViewHolder checks these
     * views for null before using them.
     */
    public final ImageView contactPicView, queuedIcon, errorIcon;
    public final ViewSwitcher statusSwitcher;
    public final TextView timeView;
    public final RelativeLayout bubbleContainer;
    public final ViewGroup bubbleBackgroundLayout;
    public ChatBubbleParentGenerator.ChatBubbleTheme theme;
    public RecyclerView.ViewHolder inputViewHolder;
    public View inputView;
    public ChatBubbleParentGenerator.ChatBubbleDirection direction;
    private boolean shouldAnimate = true;

    public ChatBubbleHolder(View itemView, ViewGenerator inputViewGenerator, MultiSelector multiSelector,
                            ChatBubbleParentGenerator.ChatBubbleTheme theme,
                            ChatBubbleParentGenerator.ChatBubbleDirection direction) {
        super(itemView, inputViewGenerator, multiSelector);
        contactPicView = (ImageView) itemView.findViewById(R.id.contact_image);
        timeView = (TextView) itemView.findViewById(R.id.time_view);
        queuedIcon = (ImageView) itemView.findViewById(R.id.queued_icon);
        errorIcon = (ImageView) itemView.findViewById(R.id.error_icon);
        statusSwitcher = (ViewSwitcher) itemView.findViewById(R.id.message_status_switcher);
        bubbleContainer = (RelativeLayout) itemView.findViewById(R.id.bubble_viewgroup);
        bubbleBackgroundLayout = (ViewGroup) itemView.findViewById(R.id.bubble_background_layout);
        this.theme = theme;
        this.direction = direction;
    }

    public void setInputView(View inputView) {
        // Index 0 makes the content view the first child of the container, ahead of the children
        // from the layout.
        bubbleContainer.addView(inputView, 0);
        this.inputView = inputView;
    }

    @Override
    public void setShouldAnimateChanges(boolean shouldAnimate) {
        this.shouldAnimate = shouldAnimate;
    }

    public boolean shouldAnimate() {
        return shouldAnimate;
    }
}
