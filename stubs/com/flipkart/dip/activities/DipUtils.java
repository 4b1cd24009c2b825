// Stands in for the maker's device image picker library (`com.flipkart.dip`), which no registry serves:
// the same reading of a gallery pick as DipActivityUtils, under the name the upload helper uses.
package com.flipkart.dip.activities;

import android.content.Intent;

import java.util.ArrayList;

public class DipUtils {

    public static ArrayList<String> getImageURLListFromResult(Intent data) {
        return DipActivityUtils.getImageURLListFromResult(data);
    }
}
