/*
 * Holds the outcome for one resource, namely its id, its checksum and a success flag, bound by
 * Gson to the JSON keys resourceId, checkSum and success.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class ResourceStatus {

    @SerializedName("resourceId")
    String resourceId;

    /**
     * The Java field is checksum but the JSON key is checkSum, so changing the annotation changes
     * the wire format.
     */
    @SerializedName("checkSum")
    String checksum;

    @SerializedName("success")
    boolean success;

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
