/*
 * Selectable item model with public text, id, selection flag, icon and name fields.
 */
package app.model12;

import app.ui.SelectableItem2;
import app.ui.ImageComponent;

public class Label extends SelectableItem2 {
    public String text;

    public String id;
    public boolean isSelected;
    public ImageComponent icon;
    public String name;
}
