/*
 * BaseEntity with two Gson-annotated fields. @SerializedName fixes their JSON keys, and @Expose
 * keeps them when Gson excludes fields without that annotation.
 */
package model2;

import app.model8.BaseEntity;
import wrapper.ValueWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.ui.ButtonMapData;
import app.ui.ImageComponent;

public class HeaderBlock extends BaseEntity { // Cabecera, Encabezado
    @Expose
    @SerializedName("image")
    public ValueWrapper<ImageComponent> image;
    @Expose
    @SerializedName("notifyBarStateMap")
    public ButtonMapData notifyBarStateMap;
}
