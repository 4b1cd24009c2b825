package proteus.page;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Each resource kind is a list of ResourceItem entries, read from the JSON key in its SerializedName.
 */
public class ResourceLists {
    @SerializedName("drawables")
    public List<ResourceItem> drawables;
    @SerializedName("layouts")
    public List<ResourceItem> layouts;
    @SerializedName("styles")
    public List<ResourceItem> styles;
    @SerializedName("colors")
    public List<ResourceItem> colors;
    @SerializedName("page")
    public List<ResourceItem> page;
}
