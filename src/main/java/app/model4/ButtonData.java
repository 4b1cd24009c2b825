/*
 * Main button model. It extends ButtonData2 with subtext, colors, border settings, item
 * collections, wrapped pages, media entries and a position. Reading all of a button's fields means
 * looking across this class, ButtonData2 and BaseModel.
 */
package app.model4;

import app.catalog.ItemCollection;

import wrapper.ValueWrapper;

public class ButtonData extends ButtonData2 {

    public String subtext;
    public String background;
    /**
     * Separate from the inherited deeplink field in ButtonData2, whose name differs only in letter
     * case.
     */
    public String deepLink;
    public String tooltip;
    public ItemCollection collection;
    public ValueWrapper<Page> page;
    public MediaModel content;
    public MediaModel secondaryContent;
    public Integer position;

    public String buttonColor;
    public ItemCollection formattedTitle;
    public Page iconRight;
    public MediaModel secondaryMedia;
    public MediaModel primaryMedia;
    public String subtitleTextColor;
    public String buttonTextColor;
    public String borderColor;
    public Integer borderRadius;
    public ValueWrapper<Page> secondaryAction;
}
