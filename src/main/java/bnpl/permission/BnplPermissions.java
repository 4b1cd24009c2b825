/*
 * Links eligibility jobs to feature keys, feature keys to Android permissions, and permissions
 * back to user-facing names. The chain runs from getFeature to getPermissions, and
 * getDisplayNamesForPermission turns a permission into labels; each known feature maps to exactly
 * one permission.
 */
package bnpl.permission;

import android.Manifest;

import com.flipkart.shopsy.bnpl.jobs.EligibilityContactsBatchJob;
import com.flipkart.shopsy.bnpl.jobs.EligibilityDeviceJob;
import com.flipkart.shopsy.bnpl.jobs.EligibilityLocationJob;
import com.flipkart.shopsy.bnpl.jobs.EligibilitySmsBatchJob;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BnplPermissions {

    /**
     * Returns SMS, DEVICE, LOCATION or CONTACT by the job's class, or null for any other Callable.
     */
    public static String getFeature(Callable<Boolean> task) {
        if (task instanceof EligibilitySmsBatchJob)
            return "SMS";
        else if (task instanceof EligibilityDeviceJob)
            return "DEVICE";
        else if (task instanceof EligibilityLocationJob)
            return "LOCATION";
        else if (task instanceof EligibilityContactsBatchJob)
            return "CONTACT";
        return null;
    }

    public static List<String> getPermissions(String feature) {
        List<String> permissions = new ArrayList<>();
        // Switching on a null feature throws NullPointerException, so a null from getFeature must
        // be checked first; unknown features give an empty list.
        switch (feature) {
            case "SMS":
                permissions.add(Manifest.permission.READ_SMS);
                break;
            case "DEVICE":
                permissions.add(Manifest.permission.READ_PHONE_STATE);
                break;
            case "CONTACT":
                permissions.add(Manifest.permission.READ_CONTACTS);
                break;
            case "LOCATION":
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                break;
        }
        return permissions;
    }

    public static List<String> getDisplayNamesForPermission(String permission) {
        List<String> features = new ArrayList<>(5);
        // Unknown permissions yield an empty list; a null permission throws NullPointerException
        // in the switch.
        switch (permission) {
            case Manifest.permission.READ_SMS:
                features.add("SMS");
                break;
            case Manifest.permission.READ_PHONE_STATE:
                features.add("Device Information");
                break;
            case Manifest.permission.READ_CONTACTS:
                features.add("Contacts");
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                features.add("Location");
                break;
        }

        return features;
    }
}
