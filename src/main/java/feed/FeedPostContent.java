package feed;

import java.io.Serializable;

/**
 * Model read and written by FeedPostContentAdapter.
 */
public class FeedPostContent implements Serializable {
    public String type;
    public String contentType;
    public PostContentValue contentValue;
}
