/*
 * Overlay entry with text and color, plus index and radius ints that default to 0.
 */
package app.model4;

public class OverlayItem extends BaseModel {
    public int index;
    public String text;

    public int radius;
    public String color;
}
