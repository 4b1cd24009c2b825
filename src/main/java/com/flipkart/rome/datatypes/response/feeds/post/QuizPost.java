package com.flipkart.rome.datatypes.response.feeds.post;

import java.io.Serializable;

/**
 * Value the FeedPostContentAdapter adapter carries under one of its keys.
 */
public class QuizPost implements Serializable {
}
