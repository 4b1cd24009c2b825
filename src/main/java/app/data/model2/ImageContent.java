/*
 * Content entry for an image, with its URL, alt text, caption and credit.
 */
package app.data.model2;

public class ImageContent extends Content {
    public String url;
    public String altText;
    public String caption;
    public String credit;
}
