package app.policy;

import java.io.Serializable;

/**
 * Represents an item inside a policy section's list.
 */
public class ListItem implements Serializable {
    /**
     * A primitive int, so position defaults to 0 when unset.
     */
    public int position;
    public String label;
    public String value;
}
