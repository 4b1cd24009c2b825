package com.flipkart.chat.components;

/**
 * State of a conversation as stored in the chat_state column (0, the column default, is ACTIVE).
 */
public enum ChatState {
    ACTIVE(0), RESOLVED(1), ENDED(2);

    private final int code;

    ChatState(int code) {
        this.code = code;
    }

    /**
     * Unknown codes map to ACTIVE.
     */
    public static ChatState from(int code) {
        for (ChatState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return ACTIVE;
    }

    public int getCode() {
        return code;
    }
}
