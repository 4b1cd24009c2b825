package triggers;

import java.io.Serializable;

/**
 * Model read and written by ActionTypeAdapter.
 */
public class ActionTrigger implements Serializable {
    public String actionType;
}
