package ultramodel;

import java.io.Serializable;

/**
 * Model read and written by EventAdapter.
 */
public class BreadcrumbEvent implements Serializable {
    public String type;
    public int timestamp;
    public String clientId;
    public Object payload;
}
