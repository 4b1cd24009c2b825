/*
 * One review: rating, two vote counts, author, date, text, title and a certified-buyer flag.
 */
package review;

import java.io.Serializable;

/**
 * Model read and written by ReviewDetailTypeAdapter.
 */
public class ReviewDetail implements Serializable {
    public int rating;
    public int yesNoCount;
    public int yesCount;
    public String author;
    /**
     * Kept as a string; nothing here parses it.
     */
    public String date;
    public String reviewText;
    public boolean certifiedBuyer;
    public String title;
}
