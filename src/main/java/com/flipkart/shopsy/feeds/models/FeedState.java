/*
 * Serializable holder for a feed's current page number and playback position.
 */
package com.flipkart.shopsy.feeds.models;

import java.io.Serializable;

public class FeedState implements Serializable {
    public int page;
    public long currentPlayPosition;
}
