package syncdata;

import actionmodel.ActionResponseContext;

/**
 * FlaggedRecord - Represents flagged record information.
 * Extends {@link ActionResponseContext} with flagged record data.
 */
public class FlaggedRecord extends ActionResponseContext {

    public String label;
    /**
     * Primitive, so active reads as false when never set.
     */
    public boolean active;

    public String type;
}
