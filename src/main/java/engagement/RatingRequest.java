/*
 * Carries a product's rating, with where it was given and on which page type.
 */
package engagement;

import java.io.Serializable;

/**
 * Request body of MapiService.sendRating.
 */
public class RatingRequest implements Serializable {
    public String productId;
    public int rating;
    public String source;
    public String pageType;
}
