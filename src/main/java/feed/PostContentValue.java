package feed;

import java.io.Serializable;

/**
 * Value the FeedPostContentAdapter adapter carries under one of its keys.
 */
public class PostContentValue implements Serializable {
}
