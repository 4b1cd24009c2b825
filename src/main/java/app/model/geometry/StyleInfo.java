/*
 * Serializable style description combining texts, icon, font, color and an Insets value.
 */
package app.model.geometry;

import java.io.Serializable;

public class StyleInfo implements Serializable {
    public String title;
    public String subtitle;
    public String icon;
    public String font;
    public String color;
    public Insets insets;
}
