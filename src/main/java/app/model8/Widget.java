/*
 * Describes a renderable widget: a type and id, named styles, a payload, wrapped header and footer
 * content, a renderer and tracking data. Any BaseEntity subtype, such as ItemWrapper or an
 * AbstractPayload subclass, can sit in payload.
 */
package app.model8;

import app.cart.model.BaseMetadata;

import app.cart.model.ProductPageData;

import app.ui.FooterWidgetModel;

import app.model4.WidgetHeader;

import app.ui.NamespacedKey;

import wrapper.ValueWrapper;

import java.util.Map;

public class Widget extends BaseMetadata {

    public String widgetType;
    public String widgetId;

    public Map<String, NamespacedKey> styles;
    public BaseEntity payload;
    /**
     * Values are untyped Objects, so readers must cast each entry to what they expect.
     */
    public Map<String, Object> extras2;

    public ValueWrapper<WidgetHeader> items;
    public ValueWrapper<FooterWidgetModel> actions;
    public ProductPageData renderer;

    /**
     * Typed as Object, so any tracking shape can be stored here.
     */
    public Object tracking;
}
