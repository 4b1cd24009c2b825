package triggers;

import java.io.Serializable;

/**
 * Model read and written by SimpleActionAdapter.
 */
public class TriggerAction implements Serializable {
    public String actionType;
}
