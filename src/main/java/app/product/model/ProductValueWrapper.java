/*
 * Generic label/value entry whose value is an ImageComponent, plus a type string.
 */
package app.product.model;

import app.ui.ImageComponent;

public class ProductValueWrapper extends ProductGenericValue<ImageComponent> {

    public String type;
}
