package com.flipkart.android.configmodel;

/**
 * Player settings of long videos, kept in the player config as the server sends them; the app
 * reads none of them yet.
 */
public class LongVideoConfig {
}
