/*
 * Border description of an int width, a color string and an int radius.
 */
package app.ui;

public class BorderStyle extends BaseComponent {
    public int width;
    public String color;

    public int radius;
}
