/*
 * Card with image, callouts and two lists of wrapped ProductListing entries, products and
 * productList, plus a collection image.
 */
package app.ui;

import wrapper.ValueWrapper;
import java.util.List;

public class ProductCardData extends BaseComponent {
    public ImageComponent image;
    public CalloutData callout;
    public List<ValueWrapper<ProductListing>> products;

    public ImageComponent collectionImage;
    public List<ValueWrapper<ProductListing>> productList;
    public CalloutData moreProductText;
}
