/*
 * Serializable group of buttons: a state string and a map from string keys to wrapped
 * ButtonTitles, both read through Gson annotations. Without a value the map stays null, not empty.
 */
package app.model4;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import wrapper.ValueWrapper;

import java.io.Serializable;

import java.util.Map;

public class ButtonGroup implements Serializable {
    @Expose
    @SerializedName("buttonState")
    public String buttonState;

    @Expose
    @SerializedName("buttonMap")
    public Map<String, ValueWrapper<ButtonTitles>> buttonMap;
}
