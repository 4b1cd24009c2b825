package app.model4;

import java.io.Serializable;

/**
 * Serializable text label with color, size, weight, popup type, subtext and image URL, all held as
 * strings.
 */
public class Label implements Serializable {
    public String text;
    public String color;
    public String size;
    public String weight;

    public String popupType;
    public String subText;
    public String imageUrl;
}
