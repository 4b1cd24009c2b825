/*
 * Component model with an int index and a selection flag.
 */
package app.model12;

import app.ui.BaseComponent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Option extends BaseComponent  {

    public int index;

    @Expose
    @SerializedName("isSelected")
    public boolean selected;

}
