/*
 * BaseModel subtype grouping three wrapped collections: Action images, MediaRecord entries and
 * ButtonData labels.
 */
package app.listing;

import wrapper.ValueWrapper;
import app.model4.Action;
import app.model4.BaseModel;
import app.model4.ButtonData;

public class CollectionRecord extends BaseModel {
    public ValueWrapper<Action> images;
    public ValueWrapper<MediaRecord> entries;
    public ValueWrapper<ButtonData> labels;
}
