/*
 * Self-nesting selectable node: children and substores hold wrapped SelectableItem3, with index,
 * level, colours, borders, image and an OverlayWidget.
 */
package app.ui;

import wrapper.ValueWrapper;
import java.util.List;

public class SelectableItem3 extends BaseComponent {
    public List<ValueWrapper<SelectableItem3>> children;
    public String title;
    public String subtitle;
    public String label;
    public String iconUrl;
    public String badge;
    /**
     * selected, index and level are primitive, so a fresh node is unselected at index 0 and level
     * 0.
     */
    public boolean selected;
    public int index;
    public BorderedCallouts borders;
    public ImageComponent image;

    public String text;
    public int level;
    public String backgroundColor;
    public String selectedIndicatorColor;
    public String selectedTextColor;
    public String defaultTextColor;
    public OverlayWidget introductoryOverlayValue;
    public List<ValueWrapper<SelectableItem3>> substores;
}
