package app.model.widget;

import java.io.Serializable;

/**
 * Serializable rating summary whose numeric fields are boxed, so each may be null.
 */
public class RatingSummary implements Serializable {
    public String title;
    public String subtitle;
    public Double rating;
    public Integer reviewCount;
    public Integer maxRating;
}
