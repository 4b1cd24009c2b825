/*
 * Generic label/value entry whose value is a CalloutData, with an added type string.
 */
package app.product.model;

import app.ui.CalloutData;

public class ProductGenericDataValue extends ProductGenericValue<CalloutData> {

    public String type;
}
