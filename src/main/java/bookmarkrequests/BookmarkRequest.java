package bookmarkrequests;

import java.io.Serializable;

/**
 * Model read and written by BookmarkAdapter.
 */
public class BookmarkRequest implements Serializable {
    public String assetId;
    public int position;
    public String action;
}
