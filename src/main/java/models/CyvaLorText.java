/*
 * Styling of one text run as public fields: the string, colour, size, style, weight, family,
 * alignment and padding.
 */
package models;

import model.Spacing;

import java.io.Serializable;

/**
 * Model read and written by CyvaLorTextAdapter.
 */
public class CyvaLorText implements Serializable {
    public String text;
    public String textColor;
    public Integer fontSize;
    public String fontStyle;
    public String fontWeight;
    public String fontFamily;
    public String textAlignment;
    /**
     * A model.Spacing, whose four sides are each a nullable Integer.
     */
    public Spacing padding;
}
