/*
 * Base row holder for chat items. It sets a list selector background for selection mode, clears
 * the selection state animator and keeps the given input view generator.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.view.View;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.flipkart.chat.ui.builder.R;

public class ChatViewHolder extends PaddingAwareSwappingHolder {

    public ViewGenerator inputViewGenerator;

    public ChatViewHolder(View itemView, ViewGenerator inputViewGenerator, MultiSelector multiSelector) {
        super(itemView, multiSelector);
        setSelectionModeBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.list_selector_background));
        setSelectionModeStateListAnimator(null);
        this.inputViewGenerator = inputViewGenerator;
    }
}
