package syncdata;

import actionmodel.ActionResponseContext;

/**
 * SimpleRecord - Represents simple record information.
 * Extends {@link ActionResponseContext} with simple record data.
 */
public class SimpleRecord extends ActionResponseContext {

    /**
     * The single public field stays null until a caller assigns it.
     */
    public String text;

    public String type;
}
