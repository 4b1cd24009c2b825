package models;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by TrackingInfoAdapter.
 */
public class TrackingInfo implements Serializable {
    public List<String> trackingIds;
    public String gnType;
}
