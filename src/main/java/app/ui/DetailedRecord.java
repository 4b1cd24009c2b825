package app.ui;

import app.product.model.ProductContentData;
import wrapper.ValueWrapper;

/**
 * DetailedRecord - Represents detailed record information.
 * Extends {@link ButtonData} with detailed record data.
 */
public class DetailedRecord extends ButtonData {

    /**
     * Plain data holder with public fields only; reference fields stay null until assigned.
     */
    public String title;
    public String label;
    public MediaValue primaryRef;
    public MediaValue secondaryRef;
    /**
     * Boxed Integer, so an unset count is null rather than zero.
     */
    public Integer count;
    public ProductContentData status;
    public ImageComponent owner;
    public String description;
    public String code;
    public ValueWrapper<ImageComponent> items;

    public String titleText;
}
