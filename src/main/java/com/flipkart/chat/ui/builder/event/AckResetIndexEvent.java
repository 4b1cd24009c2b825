/*
 * Carries a single int reset index, set once by the constructor and read back unchanged through
 * getResetIndex; there is no setter.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class AckResetIndexEvent extends CommEvent {
    private int resetIndex;

    public AckResetIndexEvent(int resetIndex) {
        this.resetIndex = resetIndex;
    }

    public int getResetIndex() {
        return resetIndex;
    }
}
