package action;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by RequestActionContextAdapter.
 */
public class RequestActionContext implements Serializable {
    public String type;
    public Map<String, Object> requestContext;
    public String notificationPreference;
}
