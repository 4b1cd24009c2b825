package app.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestConfiguration {
    /**
     * List of values that may be used for setting the maximum ad content rating.
     */
    public static final List CONTENT_RATINGS =
            Arrays.asList(
                    "MA",
                    "T",
                    "PG",
                    "G");

    private final int childDirectedTag;
    private final int underAgeTag;
    private final String maxAdRating;
    private final List testDevices;

    /**
     * Package-private and reached from Builder.build(), which passes the marker as null. The
     * marker is never read.
     */
    RequestConfiguration(
            int childDirectedTag,
            int underAgeTag,
            String maxAdRating,
            List testDevices,
            ConstructorMarker marker) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.maxAdRating = maxAdRating;
        this.testDevices = testDevices;
    }

    /**
     * Returns a copy of the list of test devices.
     */
    public List<String> getTestDevices() {
        // Returns a new list on each call, so callers cannot change the stored devices through it.
        return new ArrayList<String>(testDevices);
    }

    public String getMaxAdRating() {
        // A null rating is returned as an empty string; this getter never returns null.
        return maxAdRating == null ? "" : maxAdRating;
    }

    public int getChildDirectedTag() {
        return this.childDirectedTag;
    }

    public int getUnderAgeTag() {
        return this.underAgeTag;
    }

    /**
     * A builder to construct an instance of {@link RequestConfiguration}.
     */
    public static class Builder {
        /**
         * Both tags default to -1, and maxAdRating defaults to null, when left unchanged.
         */
        private int childDirectedTag = -1;
        private int underAgeTag = -1;
        private String maxAdRating = null;
        private final List testDevices = new ArrayList<String>();

        /**
         * Builds the request configuration.
         */
        public RequestConfiguration build() {
            // Passes the builder's own list rather than a copy; getTestDevices copies only on
            // read.
            return new RequestConfiguration(
                    childDirectedTag, underAgeTag, maxAdRating, testDevices, /* marker= */ null);
        }
    }
}
