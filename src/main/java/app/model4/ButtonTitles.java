/*
 * A notify button plus two Text titles, mapped by Gson to the keys notifyButton, title1 and
 * title2. The Expose annotation matters only if the Gson instance requires it.
 */
package app.model4;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import wrapper.ValueWrapper;

public class ButtonTitles extends BaseModel {
    @Expose
    @SerializedName("notifyButton")
    public ValueWrapper<ButtonData> notifyButton;

    @Expose
    @SerializedName("title1")
    public Text title1;
    @Expose
    @SerializedName("title2")
    public Text title2;

}
