/*
 * Aspect rating model holding two maps from string ids to wrapped AspectRating, analytics widgets,
 * tags, wrapped footers and default values.
 */
package app.ui;

import wrapper.ValueWrapper;
import app.product.model.ProductAnalyticsWidget;
import java.util.List;
import java.util.Map;

public class AspectRatingData extends BaseComponent {
    public ProductAnalyticsWidget analytics;
    public int count;
    public String title, label;
    public Map<String, ValueWrapper<AspectRating>> aspects;
    public List<String> tags;
    public ValueWrapper<FooterData> footer;

    public ProductAnalyticsWidget minData;
    public String rnrTitle;
    /**
     * count and defaultAspectRating are primitive ints and read 0 when never set.
     */
    public int defaultAspectRating;
    public Map<String, ValueWrapper<AspectRating>> ratings;
    public List<String> ratingMetadata;
    public String initialAspectId;
    public ValueWrapper<FooterData> solicitReviewAndImage;
}
