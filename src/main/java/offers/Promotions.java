package offers;

import app.ui.ImageComponent;
import java.io.Serializable;
import varys.model.WidgetDataModel;

/**
 * Model read and written by PromotionsTypeAdapter.
 */
public class Promotions implements Serializable {
    public String type;
    public wrapper.ValueWrapper<ImageComponent> promotionsInfo;
    public WidgetDataModel bottomSheetInfo;
}
