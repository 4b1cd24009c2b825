/*
 * Plain data holder with public fields and no logic. Every field starts null and stays null until
 * a reader or caller sets it.
 */
package X8;

import app.model.PriceInfo;
import wrapper.ValueWrapper;
import app.product.model.ProductBaseWidget;
import catalog.product.ProductListing;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ViewWidgetAdapter.
 */
public class ModelItem extends app.model8.BaseEntity implements Serializable {
    public String title;
    public List<ValueWrapper<ProductListing>> items;
    public ValueWrapper<ProductBaseWidget> action;
    public String subtitle;
    public PriceInfo image;
}
