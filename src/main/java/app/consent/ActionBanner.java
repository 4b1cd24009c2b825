package app.consent;

import java.io.Serializable;

/**
 * Consent banner with title texts, an optional image and a button label.
 */
public class ActionBanner implements Serializable {
    /**
     * The class comment marks the image as optional, so imageUrl may be null.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("image_url")
    public String imageUrl;

    public String title;
    public String subtitle;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("button_text")
    public String buttonText;
}
