/*
 * Model holding a single image Page.
 */
package app.model4;

public class ImageItemData extends BaseModel {
    public Page image;
}
