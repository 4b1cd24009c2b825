/*
 * An image with a title, subtitle, caption and description, each held as an Action.
 */
package app.model4;

public class ImageTextBlock extends BaseModel {

    public Page image;
    public Action title;
    public Action subtitle;
    public Action caption;

    public Action description;
}
