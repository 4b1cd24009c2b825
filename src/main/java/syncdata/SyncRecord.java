package syncdata;

import app.action.ActionWidget;
import app.cart.model.NavigationData;

/**
 * SyncRecord - Represents sync record information.
 * Extends {@link ActionWidget} with sync record data.
 */
public class SyncRecord extends ActionWidget {

    public String key;
    /**
     * Primitive int, so an unset revision reads as 0, not null.
     */
    public int revision;
    public String digest;

    public NavigationData landingPageAction;
}
