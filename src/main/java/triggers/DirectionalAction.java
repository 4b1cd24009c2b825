package triggers;

import java.io.Serializable;

/**
 * Model read and written by DirectionalActionAdapter.
 */
public class DirectionalAction implements Serializable {
    public String actionType;
    public String direction;
}
