/*
 * Serializable image record whose fields are all marked @Expose and bound to snake_case JSON keys.
 */
package app.image;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    @Expose
    @SerializedName("id")
    public String imageId;

    /**
     * The sizes are primitive ints, so a key missing from the JSON leaves the value at 0.
     */
    @Expose
    @SerializedName("actual_width")
    public int actualWidth;

    @Expose
    @SerializedName("expected_height")
    public int expectedHeight;

    @Expose
    @SerializedName("actual_height")
    public int actualHeight;

    @Expose
    @SerializedName("expected_width")
    public int expectedWidth;

    @Expose
    @SerializedName("s3_path")
    public String s3Path;
}
