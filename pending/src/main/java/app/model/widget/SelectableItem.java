package app.model.widget;

import app.model4.BaseModel;
import app.serialization.FieldName;
import app.serialization.IncludeField;

public class SelectableItem extends BaseModel {
    public int position;
    /**
     * Annotated so the field is written under the name isSelected.
     */
    @IncludeField
    @FieldName("isSelected")
    public boolean selected;
}
