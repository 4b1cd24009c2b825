package readers;

import java.io.Serializable;

/**
 * Value the FeedPostContentAdapter adapter carries under one of its keys.
 */
public class NamePromotingReader implements Serializable {
}
