/*
 * Font, colour and size style; Timer2 extends it, so timers carry these fields.
 */
package app.ui;

public class TextStyle extends BaseComponent {
    public String fontFamily;
    public String color;
    public Integer size;

    public String bgColor;
    public String textColor;
    public Integer textSize;
}
