/*
 * Serializable holder of a string-keyed map of wrapped NotifyButtonData and a buttonState string.
 */
package app.ui;

import wrapper.ValueWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;

public class ButtonMapData implements Serializable {
    @Expose
    @SerializedName("buttonMap")
    public Map<String, ValueWrapper<NotifyButtonData>> buttonMap;

    @Expose
    @SerializedName("buttonState")
    public String buttonState;
}
