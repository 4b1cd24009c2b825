package app.model4;

import java.io.Serializable;

/**
 * Serializable theme with a name, a value, swatch colors, and rounded, dark and light flags that
 * default to false.
 */
public class Theme implements Serializable {

    public String name;
    public boolean rounded;
    public boolean dark;
    public boolean light;

    public SwatchInfoData colors;

    public String value;
}
