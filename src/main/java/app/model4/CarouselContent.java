/*
 * Carousel model holding wrapped ProductListing items in two lists, along with an action, Page
 * values and a callout for more-product text.
 */
package app.model4;

import wrapper.ValueWrapper;

import java.util.List;

public class CarouselContent extends BaseModel {
    public List<ValueWrapper<ProductListing>> items;
    public Action action;
    public Page page;

    public List<ValueWrapper<ProductListing>> productList;
    public Page collectionImage;
    public app.ui.CalloutData moreProductText;
}
