/*
 * Component with summary and buy-now button data plus two lists of wrapped product variants, one
 * for items and one for cart items.
 */
package app.model16;

import wrapper.ValueWrapper;

import app.catalog.ProductVariant;
import app.ui.BaseComponent;
import app.ui.TitleButtonData;

import java.util.ArrayList;

public class BatchResponse extends BaseComponent {
    public ValueWrapper<TitleButtonData> summary;
    public ArrayList<ValueWrapper<ProductVariant>> items;

    public ArrayList<ValueWrapper<ProductVariant>> cartItems;
    public ValueWrapper<TitleButtonData> buyNow;
}
