/*
 * Eleven fields, each with a SerializedName equal to its JSON key: four title and subtitle
 * strings, three boolean switches, a long frequency, an int batch size and two more strings.
 * UploadConfigAdapter reads and writes the same keys.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class UploadConfig {
    @SerializedName("uploadPeriodicTitle")
    public String uploadPeriodicTitle;
    @SerializedName("uploadPeriodicSubtitle")
    public String uploadPeriodicSubtitle;

    @SerializedName("uploadFirstTimeTitle")
    public String uploadFirstTimeTitle;
    @SerializedName("uploadFirstTimeSubtitle")
    public String uploadFirstTimeSubtitle;

    @SerializedName("checkEligibilityPeriodicEnabled")
    public boolean checkEligibilityPeriodicEnabled;
    @SerializedName("checkEligibilityScheduleFrequency")
    public long checkEligibilityScheduleFrequency;

    @SerializedName("customSMSPermissionFlow")
    public boolean customSMSPermissionFlow;

    @SerializedName("strictBatchSizeEnabled")
    public boolean strictBatchSizeEnabled;

    /**
     * Stays 0 when UploadConfigAdapter reads JSON that lacks this key.
     */
    @SerializedName("batchSize")
    public int batchSize;

    @SerializedName("EFARichViewUrl")
    public String EFARichViewUrl;

    @SerializedName("bnplKnowMoreUrl")
    public String bnplKnowMoreUrl;

}
