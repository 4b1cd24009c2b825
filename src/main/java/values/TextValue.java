package values;

import java.io.Serializable;

/**
 * Model read and written by TextValueTypeAdapter.
 */
public class TextValue implements Serializable {
    public String type;
    public String text;
    public String textColor;
    public String backgroundColor;
}
