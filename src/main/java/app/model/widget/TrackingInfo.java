/*
 * Serializable tracking record holding an ID, a type and an int position.
 */
package app.model.widget;

import java.io.Serializable;

public class TrackingInfo implements Serializable {
    public String trackingId;
    public String trackingType;
    public int position;
}
