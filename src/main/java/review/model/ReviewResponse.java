/*
 * Pairs review stats with a timestamp, and the constructor creates both so neither starts null.
 */
package review.model;

public class ReviewResponse {

    public ReviewStats stats;
    public ReviewTimestamp timestamp;

    public ReviewResponse() {
        this.stats = new ReviewStats();
        this.timestamp = new ReviewTimestamp();
    }
}
