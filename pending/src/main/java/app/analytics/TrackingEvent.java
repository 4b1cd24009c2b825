package app.analytics;

import app.serialization.BindingFlag;
import app.serialization.FieldAlias;

import java.io.Serializable;

public class TrackingEvent implements Serializable {
    /**
     * Unlike the fields below, query carries no FieldAlias or BindingFlag.
     */
    public String query;


    @FieldAlias(value = "mp")
    @BindingFlag
    public String mediaPath;
    @FieldAlias(value = "del")
    @BindingFlag
    public boolean deleted;

    /**
     * Timestamp of the event
     */
    @FieldAlias(value = "ts")
    @BindingFlag
    public long timestamp;
}
