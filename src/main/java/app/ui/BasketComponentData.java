/*
 * Basket widget model with a title, enabled flag, four wrapped ProductBaseWidget slots, a basketId
 * and a productPresentInBasket flag.
 */
package app.ui;

import wrapper.ValueWrapper;
import app.product.model.ProductBaseWidget;

public class BasketComponentData extends BaseComponent {
    public String title;
    public boolean enabled;
    public ValueWrapper<ProductBaseWidget> primary, secondary;

    public ValueWrapper<ProductBaseWidget> addComponent;
    public ValueWrapper<ProductBaseWidget> navigateComponent;
    public String basketId;
    public boolean productPresentInBasket;
}
