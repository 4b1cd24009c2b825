package ultramodel;

import java.io.Serializable;

/**
 * Model read and written by EventAdapter; the Ultra adapter's events also carry a name and data.
 */
public class BreadcrumbEvent implements Serializable {
    public String type;
    public long timestamp;
    public String clientId;
    public Object payload;
    public String name;
    public Object data;
}
