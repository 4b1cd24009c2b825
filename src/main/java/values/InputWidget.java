package values;

import java.io.Serializable;

/**
 * Model read and written by InputWidgetTypeAdapter.
 */
public class InputWidget implements Serializable {
    public String type;
    public String inputType;
    public String placeHolderText;
}
