/*
 * Describes a button: its title variants, subtitle, view type, colours, border, right icon,
 * formatted title, a wrapped secondary action and primary and secondary media.
 */
package model;

import app.catalog.ItemCollection;
import app.model4.MediaModel;
import app.model4.Page;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by ButtonAdapter.
 */
public class Button implements Serializable {
    public String type;
    public Page image;
    public String subTitle;
    public String title;
    public String actualTitle;
    public String disabledTitle;
    public String buttonViewType;
    /**
     * Boxed, like expanded, so it can be null as well as true or false. disabledTitle sits beside
     * it as a separate string.
     */
    public Boolean disabled;
    public String buttonColor;
    public String buttonTextColor;
    public String borderColor;
    /**
     * Boxed, so it can be null instead of 0.
     */
    public Integer borderRadius;
    public Page iconRight;
    public ItemCollection formattedTitle;
    public ValueWrapper<Page> secondaryAction;
    public MediaModel primaryMedia;
    public MediaModel secondaryMedia;
    public String subtitleTextColor;
    public Boolean expanded;
}
