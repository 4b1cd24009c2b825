/*
 * BaseBlock subclass adding a SerializedPayload analytics field, a wrapped ProductBaseWidget
 * viewAllRC and a boxed showRatings flag.
 */
package model2;

import telbefen.SerializedPayload;
import app.product.model.ProductBaseWidget;
import wrapper.ValueWrapper;

public class DetailedBlock extends BaseBlock {
    public SerializedPayload analytics;

    public ValueWrapper<ProductBaseWidget> viewAllRC;
    public Boolean showRatings;
}
