/*
 * Extends BaseModel with the label, nullable Integer order, ImageTextModel children, style and
 * layout that other item classes inherit.
 */
package app.item;

import java.util.List;

import app.layout.LayoutInfo;
import app.model4.ImageTextModel;
import app.model4.BaseModel;
import app.style.ItemStyle;

public class BaseItem extends BaseModel {
    public String label;
    public Integer order;
    public List<ImageTextModel> children;
    public ItemStyle style;
    public LayoutInfo layout;
}
