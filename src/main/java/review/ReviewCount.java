package review;

import java.io.Serializable;

/**
 * Model read and written by ReviewCountTypeAdapter.
 */
public class ReviewCount implements Serializable {
    public int totalNoReviews;
}
