package review;

import java.io.Serializable;

/**
 * Model read and written by RatingReviewTypeAdapter.
 */
public class Ugc implements Serializable {
    public RatingBreakup ratingBreakup;
    public ReviewCount reviewCount;
}
