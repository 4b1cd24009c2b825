package app.model4;

/**
 * Color, size and family settings, plus background color, text color and a boxed text size;
 * TimerValue extends it.
 */
public class TextStyle2 extends BaseModel{

    public String color;
    public Integer size;
    public String family;

    public String bgColor;
    public String textColor;
    public Integer textSize;
}
