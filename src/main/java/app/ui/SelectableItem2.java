/*
 * Selectable entry with titles and image; the JSON key isSelected fills the boolean selected.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectableItem2 extends BaseComponent {
    public String title;
    public String subtitle;
    @Expose
    @SerializedName("isSelected")
    public boolean selected;
    public ImageComponent image;
}
