package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards.actionprompts;

import java.io.Serializable;

/**
 * Model read and written by ActionPromptAdapter. The server sends it as an object whose keys the app does not read.
 */
public class ActionPrompt implements Serializable {
}
