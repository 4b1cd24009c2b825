/*
 * Combines a RatingValue, a nullable Integer count and an ItemCollection of reviews; ReviewPage
 * wraps one as nextPage.
 */
package app.catalog;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;

import app.model4.BaseModel;

public class RatingBlock extends BaseModel {
    public RatingValue rating;

    public Integer count;

    public ItemCollection reviews;
}
