package entity;

import app.model.widget.BaseWidgetData;
import app.model8.BaseEntity;
import app.cart.model.ProductPageData;

import java.util.Map;

import app.model4.Footer;
import app.model4.WidgetHeader;
import app.model4.Payload;
import wrapper.ValueWrapper;

/**
 * type is a plain string, base accepts any BaseEntity subclass, and slots maps names to Payload
 * values.
 */
public class TypedNode extends BaseWidgetData {
    public Map<String, Payload> slots;
    public String name;
    public BaseEntity base;
    public Map<String, Object> properties;
    public String type;
    public ProductPageData unit;
    public ValueWrapper<WidgetHeader> primary;
    public ValueWrapper<Footer> secondary;
}
