package syncdata;

import actionmodel.ActionResponseContext;
import app.cart.model.NavigationData;

/**
 * LinkedRecord - Represents linked record information.
 * Extends {@link ActionResponseContext} with linked record data.
 */
public class LinkedRecord extends ActionResponseContext {

    /**
     * All four fields are public references and start out null until assigned.
     */
    public String heading;
    public NavigationData link;
    public String subtitle;
    public String note;

    public String type;
}
