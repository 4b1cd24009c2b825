/*
 * Adds nothing to ChatBubbleParentGenerator, so type 112 rows use the parent's creation and
 * binding unchanged.
 */
package com.flipkart.chat.ui.builder.ui.input;

public class OptionedListResponseViewGenerator extends ChatBubbleParentGenerator {
}
