// Stands in for the maker's photo crop-and-rotate library (`com.flipkart.pcr`), which no registry
// serves. Small working replacement: there is no editor screen, so the chosen images come back to the
// caller unchanged, as the editor's successful result for its request code.
package com.flipkart.pcr.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class CropRotate {
    private static final String EXTRA_IMAGE_URLS = "imageUrls";

    /** Loads a preview of an image into a view of the editor. */
    public interface ImageLoader {
        void load(Context context, String imageUrl, ImageView imageView);
    }

    public static void startForResult(Fragment fragment, int requestCode, ArrayList<String> imageUrls, String language, ImageLoader imageLoader) {
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_IMAGE_URLS, imageUrls != null ? imageUrls : new ArrayList<>());
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
    }

    /** Tells the editor that the open crop screen runs an edit action on the image; no editor here. */
    public static void start(String action, android.net.Uri imageUri, Activity activity) {
    }

    public static ArrayList<String> getImageURLListFromResult(Intent data) {
        ArrayList<String> imageUrls = data != null ? data.getStringArrayListExtra(EXTRA_IMAGE_URLS) : null;
        return imageUrls != null ? imageUrls : new ArrayList<>();
    }
}
