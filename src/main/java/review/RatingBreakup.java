package review;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model read and written by RatingBreakupTypeAdapter.
 */
public class RatingBreakup implements Serializable {
    public Double overallRating;
    public int totalRatingCount;
    public ArrayList<Long> ratingBreakupCount;
}
