/*
 * Rating entry model with titles, an int rating, counts, navigation strings, PositionMessage
 * lists, analytics widgets and a wrapped writeReviewNavigation.
 */
package app.ui;

import wrapper.ValueWrapper;
import app.product.model.ProductAnalyticsWidget;
import java.util.List;

public class RatingWidget extends BaseComponent {
    public String title, subtitle;
    public ValueWrapper<TitleText> titleText;
    /**
     * rating and defaultRating are ints that read 0 when unset, while count and currentScale are
     * Integers that may be null.
     */
    public int rating;
    public Integer count;
    public String iconUrl;
    public String deepLink;
    public String label;
    public Boolean enabled;
    public List<PositionMessage> messages;
    public ProductAnalyticsWidget analytics;

    public ProductAnalyticsWidget productMinValue;
    public String rnrTitle;
    public String design;
    public Boolean enableAddReview;
    public Integer currentScale;
    public String pageType;
    public String ratingType;
    public String productDeliveredOnMessage;
    public List<PositionMessage> ratingScale;
    public int defaultRating;
    public ValueWrapper<TitleText> writeReviewNavigation;
}
