package app.consent;

import java.io.Serializable;

/**
 * Consent banner with title texts, an optional image and a button label.
 */
public class ActionBanner implements Serializable {
    /**
     * The class comment marks the image as optional, so imageUrl may be null.
     */
    @Wf.a_2
    @Wf.c_2("image_url")
    public String imageUrl;

    public String title;
    public String subtitle;

    @Wf.a_2
    @Wf.c_2("button_text")
    public String buttonText;
}
