/*
 * Plain holder for one review's numbers, verified flag and text fields, with the date kept as a
 * string.
 */
package review.model;

public class ReviewDetail {
    public int reviewId;

    public int rating;
    public int score;
    public boolean verified;

    public String title;
    public String text;
    public String date;
    public String author;

    public ReviewDetail() {
    }
}
