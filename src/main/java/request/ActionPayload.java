/*
 * Model carrying a cancellable flag, an image-text mode block, the action to request, and a
 * wrapped button result.
 */
package request;

import app.model4.Action;
import app.model4.BaseModel;
import app.model4.ButtonData;
import app.model4.ImageTextBlock;
import wrapper.ValueWrapper;

public class ActionPayload extends BaseModel {
    public boolean cancellable;
    public ImageTextBlock mode;
    public Action request;

    public ValueWrapper<ButtonData> result;
}
