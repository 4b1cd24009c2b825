/*
 * UI component model for one product entry, with availability, badges, image, count, status flags,
 * up to three wrapped actions, title, subtitle and price.
 */
package app.model.product;

import wrapper.ValueWrapper;

import app.model12.Option;

import model.TitleBlockValue;
import app.ui.BaseComponent;
import product.AuthorStatusKey;

import java.util.List;
import java.util.Map;

public class ProductDetails extends BaseComponent {
    public boolean available;
    public List<ProductRange> badges;
    public String imageUrl;
    public int count;
    /**
     * This is boxed, so unlike available it can be null when unset.
     */
    public Boolean featured;
    public Map<AuthorStatusKey, Boolean> flags;
    public ValueWrapper<Option> primaryAction;
    public ValueWrapper<Option> secondaryAction;
    public ValueWrapper<Option> tertiaryAction;
    public String subtitle;
    public String title;
    public TitleBlockValue price;
}
