/*
 * Group of wrapped SellerInfo items under a wrapped image header; expanded and enabled are false
 * unless set.
 */
package app.widget5;

import app.ui.BaseComponent;
import app.ui.ImageComponent;
import cart.SellerInfo;

import wrapper.ValueWrapper;

import java.util.List;

public class WidgetGroup extends BaseComponent {
    public ValueWrapper<ImageComponent> header;
    public List<ValueWrapper<SellerInfo>> items;
    public boolean expanded;
    public boolean enabled;
}
