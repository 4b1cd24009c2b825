/*
 * Base page data: id, name and type strings, header and sidebar widgets, a wrapped button response
 * and a subtitle.
 */
package app.model.page3;

import wrapper.ValueWrapper;

import app.product.model.ProductListWidget;
import app.ui.BaseComponent;
import app.ui.ButtonData;

public class PageBase extends BaseComponent {
    public String id;
    public String name;
    public String type;
    public ProductListWidget header;
    public ProductListWidget sidebar;
    public ValueWrapper<ButtonData> pageResponse;

    public String subtitle;
}
