package S7;

import java.io.Serializable;

/**
 * Model read and written by ValidateAdapter.
 */
public class ValidatedFlagHolder implements Serializable {
    public String message;
    public boolean valid;
}
