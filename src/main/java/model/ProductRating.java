/*
 * Holds a product rating block as public fields with no logic: the rated product's analytics,
 * per-aspect sections keyed by string, title, type, metadata, a wrapped navigation item and
 * starting values.
 */
package model;

import app.catalog.ProductAnalytics;
import app.model4.NavigationItem;
import app.model4.Section;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import wrapper.ValueWrapper;

/**
 * Model read and written by ProductRatingTypeAdapter.
 */
public class ProductRating implements Serializable {
    public ProductAnalytics productMinValue;
    public Map<String, ValueWrapper<Section>> aspectRatingMap;
    public String rnrTitle;
    public String type;
    public List<String> ratingMetadata;
    public ValueWrapper<NavigationItem> solicitReviewAndImage;
    /**
     * Primitive int, so it reads 0 when absent rather than null.
     */
    public int defaultRating;
    public String initialAspectId;
}
