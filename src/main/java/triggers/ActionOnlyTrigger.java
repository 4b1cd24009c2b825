package triggers;

import java.io.Serializable;

/**
 * Model read and written by ActionOnlyAdapter.
 */
public class ActionOnlyTrigger implements Serializable {
    public String actionType;
}
