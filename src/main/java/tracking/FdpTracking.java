package tracking;

import java.io.Serializable;

/**
 * Model read and written by ImpressionDataAdapter.
 */
public class FdpTracking implements Serializable {
    public String impressionId;
    public String findingMethod;
    public String contentType;
    public String widgetKey;
    public String dceEventType;
}
