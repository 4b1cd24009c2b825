/*
 * Gson model of the summary and reviews keys; both start non-null, so a missing key leaves them
 * empty.
 */
package app.review2;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ProductReviews {
    @SerializedName("summary")
    public RatingSummary summary = new RatingSummary();

    @SerializedName("reviews")
    public ArrayList<Review> reviews = new ArrayList<>();
}
