/*
 * Plain data holder for one section, with public fields and no logic. It extends BaseEntity and is
 * Java-serializable.
 */
package X8;

import wrapper.ValueWrapper;
import app.product.model.ProductBaseWidget;
import app.catalog.ExtendedProduct;
import app.catalog.ProductDetails;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ProductWidgetAdapter.
 */
public class ModelSection extends app.model8.BaseEntity implements Serializable {
    public boolean expanded;
    /**
     * Boxed, so an absent position stays null instead of reading as 0.
     */
    public Integer position;
    public List<ValueWrapper<ExtendedProduct>> entries;
    public boolean enabled;
    public boolean selectable;
    public ValueWrapper<ProductDetails> header;
    public ValueWrapper<ProductBaseWidget> footer;
}
