package app.model.ext2;

import java.io.Serializable;

/**
 * Model read and written by LoginResponseAdapter.
 */
public class ExtendedModelItem implements Serializable {
    public String message;
    public String label;
    public String hint;
    public String caption;
}
