// Stand-in for the maker's image library (satyabhama): receives a loaded bitmap.
package com.flipkart.satyabhama.utils;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);
}
