/*
 * Abstract serializable base holding a string-to-string extras map and a TrackingData object for
 * subclasses.
 */
package app.cart.model;

import java.io.Serializable;
import java.util.Map;

import tracking.TrackingData;

public abstract class BaseMetadata implements Serializable {

    public Map<String, String> extras;
    public TrackingData info;
}
