/*
 * Three string-keyed maps: sort options as plain strings, ratings as Ugc, each with a breakup and
 * a review count, and reviews as ReviewDetailList.
 */
package review;

import java.io.Serializable;
import java.util.Map;
import review.model.ReviewDetailList;

/**
 * Model read and written by ProductReviewsTypeAdapter.
 */
public class ProductReviews implements Serializable {
    public Map<String, String> sortOption;
    public Map<String, Ugc> rating;
    public Map<String, ReviewDetailList> review;
}
