package com.flipkart.chat.enums;

/**
 * The system lines logged in a conversation; each builds its text from the names it is given.
 */
public enum LogMessage {
    CREATE_ONE_ON_ONE("%s started the chat"),
    CREATE_GROUP("%s created the group"),
    CREATE_CUSTOMER_SUPPORT("%s started the chat"),
    END("%s ended the chat"),
    NAME_UPDATE("%s changed the name to %s"),
    LEAVE("You left"),
    LEAVE_OTHERS("%s left"),
    JOIN_OTHERS("%s added %s"),
    KICK_OTHERS("%s removed %s");

    private final String format;

    LogMessage(String format) {
        this.format = format;
    }

    public String build(String... params) {
        return params == null ? format : String.format(format, (Object[]) params);
    }
}
