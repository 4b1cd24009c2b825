package tracking;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by EventsDataAdapter.
 */
public class FdpEventTracking implements Serializable {
    public Map<String, Object> events;
    public Map<String, Object> commonContext;
}
