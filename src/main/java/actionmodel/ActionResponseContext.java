package actionmodel;

import java.io.Serializable;

/**
 * Model read and written by SimpleActionTypeAdapter.
 */
public class ActionResponseContext implements Serializable {
    public String type;
}
