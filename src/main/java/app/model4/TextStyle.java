package app.model4;

import java.io.Serializable;

/**
 * Serializable text styling. Weight and size are boxed Integers, null when unset; the rest are
 * strings for family, color, alignment, decoration and spacing. Further string fields such as
 * fontFamily and textAlign are separate from family and align.
 */
public class TextStyle implements Serializable {
    public Integer weight;
    public Integer size;
    public String family;
    public String color;
    public String align;
    public String transform;
    public String decoration;
    public String lineHeight;
    public String letterSpacing;

    public String fontFamily;
    public String fontWeight;
    public String textAlign;
    public String fontStyle;
    public String textDecorationLine;
    public String textShadow;
}
