package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards;

import java.io.Serializable;

/**
 * Model read and written by CardAdapter. The server sends it as an object whose keys the app does not read.
 */
public class Card implements Serializable {
}
