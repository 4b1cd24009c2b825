package com.flipkart.chat.model;

/**
 * Descriptive data of a conversation carried with its create and update requests: its name.
 */
public class ConversationInfoMetaData {

    private final String name;

    public ConversationInfoMetaData(String name) {
        this.name = name;
    }
}
