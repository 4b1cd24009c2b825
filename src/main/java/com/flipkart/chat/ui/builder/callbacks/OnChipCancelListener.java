/*
 * Listener given the list position of a chip the user cancelled.
 */
package com.flipkart.chat.ui.builder.callbacks;

public interface OnChipCancelListener {
    void onChipCancelled(int itemPosition);
}
