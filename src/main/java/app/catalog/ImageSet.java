/*
 * Holds four wrapped slots: a MediaModel as primary, two Action values as secondary and tertiary,
 * and a ButtonData2 as fallback. Each slot is null until set.
 */
package app.catalog;

import app.model4.Action;
import app.model4.BaseModel;
import app.model4.ButtonData2;
import app.model4.MediaModel;
import wrapper.ValueWrapper;

public class ImageSet extends BaseModel {
    public ValueWrapper<MediaModel> primary;

    public ValueWrapper<Action> secondary;

    public ValueWrapper<Action> tertiary;

    public ValueWrapper<ButtonData2> fallback;
}
