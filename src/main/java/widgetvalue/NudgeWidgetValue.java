/*
 * Holds a nudge's type, text, icon URL, image and a widget of additional details as public fields.
 */
package widgetvalue;

import app.model8.Widget;
import app.ui.ImageComponent;
import java.io.Serializable;

/**
 * Model read and written by NudgeValueTypeAdapter.
 */
public class NudgeWidgetValue implements Serializable {
    public String type;
    public Widget additionalDetails;
    public ImageComponent image;
    public String nudgeIconUrl;
    public String nudgeText;
}
