/*
 * Component data holding a wrapped header, a footer, a line limit and an image config. visible
 * defaults to true, while maxLines may stay null.
 */
package app.widget.model;

import app.model.settings.ServiceConfig;
import app.ui.BaseComponent;
import app.ui.TitleText;
import wrapper.ValueWrapper;

import app.product.model.ProductBaseWidget;

public class WidgetStateData extends BaseComponent {
    public boolean visible=true;
    public ValueWrapper<ProductBaseWidget> headerData;
    public TitleText footer;
    public Integer maxLines;
    public ServiceConfig image;
}
