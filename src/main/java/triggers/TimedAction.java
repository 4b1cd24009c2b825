package triggers;

import java.io.Serializable;

/**
 * Model read and written by TimedActionAdapter.
 */
public class TimedAction implements Serializable {
    public String actionType;
    public Integer time;
}
