/*
 * String-keyed ProductImage map with three text lines and caption, footer and note.
 */
package app.ui;

import model.ProductImage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class ImageLineBlock extends BaseComponent {
    public Map<String, ProductImage> images;
    /**
     * JSON keys line1, line2 and line3 fill firstLine, secondLine and thirdLine.
     */
    @Expose
    @SerializedName("line1")
    public String firstLine;

    @Expose
    @SerializedName("line2")
    public String secondLine;

    @Expose
    @SerializedName("line3")
    public String thirdLine;

    public String caption;
    public String footer;
    public String note;
}
