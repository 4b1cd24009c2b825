/*
 * Notify button model with two TitleText titles and a wrapped DetailedRecord button.
 */
package app.ui;

import wrapper.ValueWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyButtonData extends BaseComponent {
    /**
     * JSON keys title1 and title2 fill primaryTitle and secondaryTitle through the serialized
     * names.
     */
    @Expose
    @SerializedName("title1")
    public TitleText primaryTitle;

    @Expose
    @SerializedName("title2")
    public TitleText secondaryTitle;

    @Expose
    @SerializedName("notifyButton")
    public ValueWrapper<DetailedRecord> notifyButton;

    public TitleText title1;
    public TitleText title2;
}
