package app.model.widget;

import app.model4.BaseModel;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class SelectableItem extends BaseModel {
    public int position;
    /**
     * Annotated so the field is written under the name isSelected.
     */
    @Expose
    @SerializedName("isSelected")
    public boolean selected;
}
