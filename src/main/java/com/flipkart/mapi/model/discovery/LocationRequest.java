/*
 * Pairs discovery data with a location context for a location request. The two-argument
 * constructor wraps the location name in a new LocationContext, and the empty one leaves both
 * fields null for LocationRequestTypeAdapter to fill.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.DiscoveryData;
import com.flipkart.mapi.model.models.LocationContext;
import com.google.gson.annotations.SerializedName;

public class LocationRequest {

    @SerializedName("requestContext")
    public DiscoveryData requestContext;
    @SerializedName("locationContext")
    public LocationContext locationContext;

    public LocationRequest(DiscoveryData requestContext, String locationName)
    {
        this.requestContext = requestContext;
        this.locationContext = new LocationContext(locationName);
    }

    public LocationRequest(){}
}
