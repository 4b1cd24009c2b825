/*
 * Pairs the swatch component of a product page with its ratings and reviews block, each held
 * inside a ValueWrapper.
 */
package app.screen;

import app.product.model.ProductPageData;
import app.catalog.RatingBlock;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by SwatchRatingTypeAdapter.
 */
public class SwatchRatingData implements Serializable {
    public ValueWrapper<ProductPageData> swatchComponent;
    public ValueWrapper<RatingBlock> ratingsAndReviews;
}
