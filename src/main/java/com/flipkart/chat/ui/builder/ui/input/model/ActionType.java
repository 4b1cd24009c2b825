/*
 * String constants for action types, with the nested Params class holding string constants for
 * parameter keys.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

public class ActionType {
    public static final String SEND_MESSAGE = "SEND_MESSAGE";
    public static final String EXECUTE_ACTION = "EXECUTE_ACTION";

    public static class Params {
        public static final String WIDGET_ACTION = "widgetAction";
        public static final String CHAT_MESSAGE = "chatMessage";

    }
}
