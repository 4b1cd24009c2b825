/*
 * Holds image-picker limits, filled from a map or from two explicit ints.
 */
package app.config;

import java.util.Map;

public class ImageSelectionConfig {
    private int maxImageSelectionCount = 5;
    private int remainingImageSelectionCount = -1;
    public ImageSelectionConfig(Map<String, Object> imageSelectionConfigWrapper){
        // Only if imageSelectionConfigWrapper has entries
        if (!imageSelectionConfigWrapper.isEmpty()) {
            if (imageSelectionConfigWrapper.containsKey("maxImageSelectionCount")) {
                // The value must be a Double, as JSON parsers produce, or the cast throws
                // ClassCastException, and a null value fails on unboxing. Example: 4.9 truncates
                // to 4. Absent keys keep the defaults of 5 and -1.
                maxImageSelectionCount = (int) ((double) imageSelectionConfigWrapper.get("maxImageSelectionCount"));
            }
            if (imageSelectionConfigWrapper.containsKey("remainingImageSelectionCount")) {
                remainingImageSelectionCount = (int) ((double) imageSelectionConfigWrapper.get("remainingImageSelectionCount"));
            }
        }
    }

    public int getMaxImageSelectionCount() {
        return maxImageSelectionCount;
    }

    public int getRemainingImageSelectionCount() {
        return remainingImageSelectionCount;
    }

    public ImageSelectionConfig(int maxImageSelectionCount, int remainingImageSelectionCount) {
        this.maxImageSelectionCount = maxImageSelectionCount;
        this.remainingImageSelectionCount = remainingImageSelectionCount;
    }
}
