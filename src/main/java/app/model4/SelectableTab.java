/*
 * Holds a tab's text, image, selection state, colours and introductory overlay as public fields.
 */
package app.model4;

import wrapper.ValueWrapper;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by SelectableTabAdapter.
 */
public class SelectableTab implements Serializable {
    public String type;
    public Page image;
    public String text;
    public boolean selected;
    public int level;
    /**
     * Sub-tabs have this same type, each inside a ValueWrapper, so one tab can hold a tree of
     * tabs; level is an int that reads 0 when unset.
     */
    public List<ValueWrapper<SelectableTab>> substores;
    public String defaultTextColor;
    public String selectedTextColor;
    public String selectedIndicatorColor;
    public String backgroundColor;
    public OverlayCard introductoryOverlayValue;
}
