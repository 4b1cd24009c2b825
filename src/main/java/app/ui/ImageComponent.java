/*
 * Image description with a url, an imageMap, sizes, dimensions, Padding, animation and nullable
 * flags, used as a field type across this package.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import animation.Animation2;
import app.model17.ContentModel;
import java.util.List;
import java.util.Map;
import app.model8.EmptyHolder;

public class ImageComponent extends BaseComponent {
    public String url;

    @Expose
    @SerializedName("imageMap")
    public Map<String, String> imageMap;

    public String alt;
    public String caption;
    public List<Integer> sizes;
    public ContentModel model;
    public String iconUrl;
    /**
     * width and height are ints and read 0 when unset, while the Boolean flags stay null.
     */
    public int width, height;
    public Padding padding;

    public Animation2 animation;
    public Boolean loaded, clickable;

    public Boolean edgeToEdge;
    public List<Integer> spriteMatrix;
    public String source;
    public String alternateText;
    public String dynamicImageUrl;
    /**
     * style is a second Padding, holding the same Integer inset and margin fields.
     */
    public Padding style;
    public String aspectRatio;
    public EmptyHolder viewType;
    public Boolean grayscaled;
}
