/*
 * Plain holder of a reply type and an array of reply strings, with no Gson annotations.
 */
package com.flipkart.chat.ui.builder.ui.message;

public class QuickRepliesMessage {

    public String type;
    public String[] contents;
}
