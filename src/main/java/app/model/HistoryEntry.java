/*
 * Holds one record that Gson maps under the JSON keys del, mp and ts. The note field carries no
 * Gson annotations.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryEntry implements Serializable {

    @Expose
    @SerializedName("del")
    public boolean deleted;

    @Expose
    @SerializedName("mp")
    public String merchant;

    @Expose
    @SerializedName("ts")
    public long timestamp;

    public String note;
}
