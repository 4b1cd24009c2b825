/*
 * Public, mutable fields describing a button node on top of Node; radius and elevation are boxed
 * and may be null.
 */
package app.model12;

import app.ui.ImageComponent;
import app.ui.TimerData;

import media.IconRef;

public class Button2 extends Node {
    public String text;
    public ImageComponent textColor;
    public ImageComponent backgroundColor;
    public TimerData action;
    public Integer radius;
    public IconRef icon;
    public String link;
    public Integer elevation;
}
