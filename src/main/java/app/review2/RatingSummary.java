/*
 * Gson model of aggregate rating figures: an average, a distribution map keyed by string, and
 * separate counts of ratings and of reviews, each readable and writable both as a public field and
 * through bean accessors.
 */
package app.review2;

import com.google.gson.annotations.SerializedName;
import java.util.LinkedHashMap;
import java.util.Map;

public class RatingSummary {
    @SerializedName("average_rating")
    public double averageRating;

    /**
     * The empty LinkedHashMap default keeps entries in insertion order when filled in code and
     * gives an empty map when the key is absent from the JSON.
     */
    @SerializedName("ratings_distribution")
    public Map<String,Long> ratingDistribution = new LinkedHashMap<>();

    @SerializedName("number_of_ratings")
    public long numberOfRatings;

    @SerializedName("number_of_reviews")
    public long totalNumberOfReviews;

    public double getAverageRating() {
        return averageRating;
    }

    public long getNumberOfRatings() {
        return numberOfRatings;
    }

    public Map<String, Long> getRatingDistribution() {
        // An explicit JSON null or setRatingDistribution(null) leaves the field null; the getter
        // then stores and returns a fresh empty map, so callers of the getter never receive null.
        if (ratingDistribution == null) {
            ratingDistribution = new LinkedHashMap<>();
        }
        return ratingDistribution;
    }

    public long getTotalNumberOfReviews() {
        return totalNumberOfReviews;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public void setNumberOfRatings(long numberOfRatings) {
        this.numberOfRatings = numberOfRatings;
    }

    public void setRatingDistribution(Map<String, Long> ratingDistribution) {
        this.ratingDistribution = ratingDistribution;
    }

    public void setTotalNumberOfReviews(long totalNumberOfReviews) {
        this.totalNumberOfReviews = totalNumberOfReviews;
    }
}
