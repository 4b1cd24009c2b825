/*
 * Holds one long time value in its millis field.
 */
package review.model;

public class ReviewTimestamp {
    public long millis;

    public ReviewTimestamp() {
    }
}
