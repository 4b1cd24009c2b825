/*
 * Holds a RatingValue with hasRating and hasReviews flags, both false by default, summary and
 * label strings, and wrapped Toggle values.
 */
package app.catalog;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;

import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class RatingInfo extends BaseModel {
    public RatingValue rating;

    public boolean hasRating;

    public boolean hasReviews;

    public String summary;

    public String label;

    public ValueWrapper<Toggle> toggles;
}
