package triggers;

import java.io.Serializable;

/**
 * Model read and written by ActionTypeOnlyAdapter.
 */
public class ActionTypeOnly implements Serializable {
    public String actionType;
}
