package sync.model;

import android.text.TextUtils;

import com.flipkart.mapi.model.models.LocationContext;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;

/**
 * Request model holding the request context (sync key and skip ids)
 * and an optional location context.
 */
public class SyncRequest {

    @SerializedName("requestContext")
    public RequestContext requestContext;

    @SerializedName("locationContext")
    public LocationContext locationContext;

    /**
     * Leaves both contexts null.
     */
    public SyncRequest() {
    }

    public SyncRequest(String syncKey, Collection<String> skipIds, String location) {
        this.requestContext = new RequestContext(syncKey, skipIds);
        // A null or empty location leaves locationContext null, which Gson omits from output by
        // default.
        locationContext = TextUtils.isEmpty(location) ? null : new LocationContext(location);
    }
}
