package app.screen;

import app.catalog.CartSummary;
import app.catalog.RatingBlock;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by SwatchRatingTypeAdapter.
 */
public class SwatchRatingData implements Serializable {
    public ValueWrapper<CartSummary> swatchComponent;
    public ValueWrapper<RatingBlock> ratingsAndReviews;
}
