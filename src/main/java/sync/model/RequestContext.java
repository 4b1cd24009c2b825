/*
 * Holds the sync key and the ids to skip for a sync request; Gson maps the fields to the keys
 * syncKey and skipIds.
 */
package sync.model;

import java.util.Collection;

import com.google.gson.annotations.SerializedName;

/**
 * It is a sub part of {@link SyncRequest}.
 */
public class RequestContext {

    @SerializedName("syncKey")
    public String syncKey;

    @SerializedName("skipIds")
    public Collection<String> skipIds;

    /**
     * The no-argument constructor lets Gson create an instance and fill the fields.
     */
    public RequestContext() {
    }

    public RequestContext(String syncKey, Collection<String> skipIds) {
        this.syncKey = syncKey;
        this.skipIds = skipIds;
    }
}
