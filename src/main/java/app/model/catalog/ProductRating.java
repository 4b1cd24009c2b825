package app.model.catalog;

import java.io.Serializable;

/**
 * Model read and written by ProductRatingTypeAdapter.
 */
public class ProductRating implements Serializable {
    public double value;
    public int count;
}
