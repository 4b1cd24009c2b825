/*
 * Groups a title, two flags and two lists of wrapped AspectData, with aspectText and
 * defaultNextAspectId.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import wrapper.ValueWrapper;
import java.util.List;

public class AspectRating extends BaseComponent {
    public String title;
    public String subtitle;
    /**
     * Names match the fields, so these annotations only matter when Gson excludes unexposed
     * fields.
     */
    @Expose
    @SerializedName("fillPrevious")
    public boolean fillPrevious;

    @Expose
    @SerializedName("hasSpacing")
    public boolean hasSpacing;
    public List<ValueWrapper<AspectData>> aspects;

    public String aspectText;
    public String defaultNextAspectId;
    public List<ValueWrapper<AspectData>> options;
}
