/*
 * Abstract BaseModel subclass whose only field is a BannerData content object.
 */
package widgetbase;

import app.model4.BannerData;
import app.model4.BaseModel;

public abstract class BaseWidgetContent extends BaseModel {
    public BannerData content;
}
