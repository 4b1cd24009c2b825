/*
 * Tile model with a label, a caption and two Page values.
 */
package app.model4;

public class TileItemData extends BaseModel {
    public String label;
    public Page page;

    public Page image;
    public String caption;
}
