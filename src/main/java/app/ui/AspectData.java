/*
 * Aspect entry with title, label, hint, target and wrapped selected and unselected option items.
 */
package app.ui;

import wrapper.ValueWrapper;
import lockin.SelectedOptionItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AspectData extends BaseComponent {
    public String title;
    public String label;
    public ValueWrapper<SelectedOptionItem> selectedOptions, unselectedOptions;
    /**
     * The JSON key isSelected fills the boolean selected; a missing key leaves it false.
     */
    @Expose
    @SerializedName("isSelected")
    public boolean selected;
    public String hint;
    public String target;
}
