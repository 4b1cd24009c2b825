package app.widget.layout;

import animationmodel.ProductPageData;

import app.model8.BaseEntity;
import app.ui.ImageComponent;

import wrapper.ValueWrapper;

/**
 * Review section payload: wrapped image reviews plus the ripple animation drawn around them.
 */
public class ReviewSectionData extends BaseEntity {

    public ValueWrapper<ImageComponent> reviews;
    public ProductPageData summary;
}
