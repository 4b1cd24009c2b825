/*
 * Component with a header, a footer, three text lines, image maps keyed by string, a product id
 * and image URLs.
 */
package app.model4;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import app.image.ImageInfo;

import java.util.Map;

public class ComponentL extends BaseModel {
    public String header;
    public String footer;
    public Map<String, ImageInfo> images;

    /**
     * Only the three line fields carry Gson annotations; the other fields follow whatever naming
     * policy the Gson instance uses.
     */
    @Expose
    @SerializedName("line1")
    public String line1;
    @Expose
    @SerializedName("line2")
    public String line2;
    @Expose
    @SerializedName("line3")
    public String line3;

    public String extra;

    public Map<String, ImageInfo> image;
    public String productId;
    public String cdnUrl;
    public String dynamicImageUrl;
}
