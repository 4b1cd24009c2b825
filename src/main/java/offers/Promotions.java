/*
 * Promotions entity built on BaseEntity: a type, a wrapped image component and a widget data model
 * for the bottom sheet info.
 */
package offers;

import app.model8.BaseEntity;
import app.ui.ImageComponent;
import java.io.Serializable;
import varys.model.WidgetDataModel;

/**
 * Model read and written by PromotionsTypeAdapter.
 */
public class Promotions extends BaseEntity {
    public String type;
    public wrapper.ValueWrapper<ImageComponent> promotionsInfo;
    public WidgetDataModel bottomSheetInfo;
}
