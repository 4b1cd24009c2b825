/*
 * An image with Action text and action fields and a position string.
 */
package app.model4;

public class ImageTextModel extends BaseModel {
    public Page image;
    public Action text;
    public Action action;

    public String position;
}
