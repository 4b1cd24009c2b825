// Stand-in for the maker's device image picker library: opens the system image picker for the
// fragment's result, allowing several images when more than one may still be chosen.
package com.flipkart.dip.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class DeviceImagePicker {

    /** Loads a picked image's thumbnail into a view. */
    public interface ImageLoader {
        void loadImage(Context context, String url, ImageView view);
    }

    public static void startForResult(Fragment fragment, int maxCount, int requestCode, boolean showCamera,
                                      String language, ImageLoader imageLoader) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        fragment.startActivityForResult(intent, requestCode);
    }
}
