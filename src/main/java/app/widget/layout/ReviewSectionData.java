package app.widget.layout;

import app.product.model.ProductPageData;

import app.model8.BaseEntity;
import app.ui.ImageComponent;

import wrapper.ValueWrapper;

/**
 * Review section payload: wrapped image reviews plus a product page summary.
 */
public class ReviewSectionData extends BaseEntity {

    public ValueWrapper<ImageComponent> reviews;
    public ProductPageData summary;
}
