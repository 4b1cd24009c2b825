package app.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackingEvent implements Serializable {
    /**
     * Unlike the fields below, query carries no SerializedName or Expose.
     */
    public String query;


    @SerializedName(value = "mp")
    @Expose
    public String mediaPath;
    @SerializedName(value = "del")
    @Expose
    public boolean deleted;

    /**
     * Timestamp of the event
     */
    @SerializedName(value = "ts")
    @Expose
    public long timestamp;
}
