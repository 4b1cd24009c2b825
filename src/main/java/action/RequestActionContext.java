package action;

import app.dto.ValueHolder;
import java.util.Map;

/**
 * Model read and written by RequestActionContextAdapter.
 */
public class RequestActionContext extends ValueHolder {
    public Map<String, Object> requestContext;
    public String notificationPreference;
}
