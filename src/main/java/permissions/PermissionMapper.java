/*
 * Maps Callable eligibility jobs to a feature name, each feature name to the Android permission it
 * needs, and each permission back to a display name. The three static lookups can be chained: the
 * result of getFeature feeds getPermissions, and each returned entry feeds
 * getDisplayNamesForPermission.
 */
package permissions;

import android.Manifest;

import com.flipkart.shopsy.bnpl.jobs.EligibilityContactsBatchJob;
import com.flipkart.shopsy.bnpl.jobs.EligibilityDeviceJob;
import com.flipkart.shopsy.bnpl.jobs.EligibilityLocationJob;
import com.flipkart.shopsy.bnpl.jobs.EligibilitySmsBatchJob;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PermissionMapper {

    /**
     * The job type is checked with instanceof in a fixed order. Any job of another type, and a
     * null job, returns null.
     */
    public static String getFeature(Callable<Boolean> job) {
        if (job instanceof EligibilitySmsBatchJob) {
            return "SMS";
        } else if (job instanceof EligibilityDeviceJob) {
            return "DEVICE";
        } else if (job instanceof EligibilityLocationJob) {
            return "LOCATION";
        } else if (job instanceof EligibilityContactsBatchJob) {
            return "CONTACT";
        } else {
            return null;
        }
    }

    /**
     * Each known feature gives a new one-element list; for example, "LOCATION" gives
     * ACCESS_FINE_LOCATION, and an unknown name gives an empty list. A null feature throws
     * NullPointerException from the string switch, so a null result from getFeature must be
     * checked before calling this.
     */
    public static List<String> getPermissions(String feature) {
        List<String> permissions = new ArrayList<>();
        switch (feature) {
            case "SMS":
                permissions.add(Manifest.permission.READ_SMS);
                break;
            case "DEVICE":
                permissions.add(Manifest.permission.READ_PHONE_STATE);
                break;
            case "LOCATION":
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case "CONTACT":
                permissions.add(Manifest.permission.READ_CONTACTS);
                break;
        }
        return permissions;
    }

    /**
     * Returns one display name for a known permission and an empty list otherwise. As in
     * getPermissions, a null argument throws NullPointerException.
     */
    public static List<String> getDisplayNamesForPermission(String permission) {
        List<String> displayNames = new ArrayList<>(5);
        switch (permission) {
            case Manifest.permission.READ_SMS:
                displayNames.add("SMS");
                break;
            case Manifest.permission.READ_PHONE_STATE:
                displayNames.add("Device Information");
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                displayNames.add("Location");
                break;
            case Manifest.permission.READ_CONTACTS:
                displayNames.add("Contacts");
                break;
        }
        return displayNames;
    }
}
