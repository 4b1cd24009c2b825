/*
 * An image Page with its caption text.
 */
package app.model4;

public class ImageCaptionData extends BaseModel {

    public Page image;
    public String caption;

}
