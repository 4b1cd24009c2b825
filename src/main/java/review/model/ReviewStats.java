/*
 * Holds an average rating, an update time as a long and a history of longs that starts empty.
 */
package review.model;

import java.util.ArrayList;

public class ReviewStats {
    public double rating;
    public long updatedAt;

    public ArrayList<Long> history = new ArrayList<>(); 

    public ReviewStats() {
    }
}
