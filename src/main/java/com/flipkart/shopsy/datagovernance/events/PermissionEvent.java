/*
 * Collects the outcome of a permission request as event "RP". Callers append granted and denied
 * permission names over any number of calls, and may set a description before the event is
 * serialized.
 */
package com.flipkart.shopsy.datagovernance.events;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PermissionEvent extends DGEvent {

    @Override
    public String getEventName() {
        return PERMISSION_EVENT;
    }

    private static final String PERMISSION_EVENT = "RP";
    @SerializedName(value = "gp")
    private ArrayList<String> grantedPermissions = new ArrayList<>();
    @SerializedName(value = "dp")
    private ArrayList<String> deniedPermissions = new ArrayList<>();
    @SerializedName(value = "d")
    private String description;

    /**
     * Appends to the existing list rather than replacing it, so repeated calls accumulate and
     * duplicates are kept; a null argument makes addAll throw NullPointerException.
     */
    public void addDeniedPermission(ArrayList<String> permissions) {
        this.deniedPermissions.addAll(permissions);
    }


    public void addGrantedPermission(ArrayList<String> permissions) {
        this.grantedPermissions.addAll(permissions);
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
