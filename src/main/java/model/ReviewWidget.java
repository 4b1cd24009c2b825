/*
 * Holds a review widget's settings as public fields: design, page type, rated product, title,
 * write-review navigation, the rating scale and its current and default positions.
 */
package model;

import app.catalog.ProductAnalytics;
import app.model4.PositionedMessage;
import app.model4.Text;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ReviewWidgetTypeAdapter.
 */
public class ReviewWidget implements Serializable {
    public String design;
    public ProductAnalytics productMinValue;
    public String rnrTitle;
    public String type;
    public ValueWrapper<Text> writeReviewNavigation;
    public List<PositionedMessage> ratingScale;
    public String productDeliveredOnMessage;
    public String pageType;
    /**
     * Primitive, so it defaults to 0, while currentScale below can be null.
     */
    public int defaultRating;
    public Integer currentScale;
    /**
     * Boxed Boolean, so null when never set, separate from false.
     */
    public Boolean enableAddReview;
    public String ratingType;
}
