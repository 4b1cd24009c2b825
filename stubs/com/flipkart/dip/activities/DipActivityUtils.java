// Stands in for the maker's device image picker library (`com.flipkart.dip`), which no registry serves.
// Small working replacement: reads the images a gallery pick returned (its clip items, or its single
// URI) as URI strings.
package com.flipkart.dip.activities;

import android.content.ClipData;
import android.content.Intent;

import java.util.ArrayList;

public class DipActivityUtils {

    public static ArrayList<String> getImageURLListFromResult(Intent data) {
        ArrayList<String> imageUrls = new ArrayList<>();
        if (data == null) return imageUrls;
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) imageUrls.add(clipData.getItemAt(i).getUri().toString());
            }
        } else if (data.getData() != null) {
            imageUrls.add(data.getData().toString());
        }
        return imageUrls;
    }
}
