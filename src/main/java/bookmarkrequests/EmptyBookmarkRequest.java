package bookmarkrequests;

import java.io.Serializable;

/**
 * Model read and written by EmptyBookmarkAdapter.
 */
public class EmptyBookmarkRequest implements Serializable {
}
