/*
 * Pairs a primary and a secondary ProductListWidget in one BaseComponent; both start null.
 */
package catalog.product;

import app.ui.BaseComponent;

import app.product.model.ProductListWidget;

public class ImageSet extends BaseComponent{

    public ProductListWidget primaryImage;

    public ProductListWidget secondaryImage;

}
