package app.consent;

import java.io.Serializable;

/**
 * Top banner configuration for the consent dialog.
 * Contains headline, subheading, and optional header image.
 */
public class HeadingBanner implements Serializable {
    public String heading;
    public String subheading;

    /**
     * The class comment calls the image optional, so null must be tolerated.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("image_url")
    public String imageUrl;
}
