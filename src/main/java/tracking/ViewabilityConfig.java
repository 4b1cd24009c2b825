/*
 * Gson-mapped viewability thresholds; the initial values 10 and 1 remain when the JSON leaves out
 * a key, because the implicit no-argument constructor runs the field initializers.
 */
package tracking;

import com.google.gson.annotations.SerializedName;

public class ViewabilityConfig {
    @SerializedName("minViewVisibleTime")
    public int minViewVisibleTime = 10;
    @SerializedName("minViewVisiblePercentage")
    public int minViewVisiblePercentage = 1;

    public int getMinViewVisiblePercentage() {
        return minViewVisiblePercentage;
    }

    public int getMinViewVisibleTime() {
        return minViewVisibleTime;
    }
}
