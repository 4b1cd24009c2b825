/*
 * BaseEntity holding card content as public fields: a wrapped header, images, actions and badge,
 * caption, subtitle and footer text, two flags and a TimelineEvent style.
 */
package model2;

import app.model8.BaseEntity;
import wrapper.ValueWrapper;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductPriceWidget;
import app.ui.ButtonWidget;
import app.ui.NewVersionComponentData;
import timeline.TimelineEvent;

/**
 * Bloque de Card/tarjeta
 */
public class CardBlock extends BaseEntity {
    public ValueWrapper<NewVersionComponentData> header;
    public ValueWrapper<ButtonWidget> leftImage;
    public ValueWrapper<ButtonWidget> rightImage;
    public ValueWrapper<ProductPriceWidget> leftAction;
    public ValueWrapper<ProductPriceWidget> rightAction;
    /**
     * Primitive booleans start as false on a new instance and can never be null, unlike boxed
     * Boolean fields.
     */
    public boolean highlighted;
    public String caption;
    public String subtitle;
    public String footer;
    public ValueWrapper<ProductPriceDetail> badge;
    public boolean expanded;
    public TimelineEvent style;
}
