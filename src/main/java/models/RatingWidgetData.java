package models;

import app.catalog.ProductAnalytics;
import app.model4.BaseModel;
import wrapper.ValueWrapper;

/**
 * Value of a rating widget: the rating last given, its title, its call to action and the rated
 * product.
 */
public class RatingWidgetData extends BaseModel {
    public int rating;
    public String title;
    public ValueWrapper<BaseModel> cta;
    public ProductAnalytics productAnalytics;
}
