// Stand-in for Glide 4's Transformation: changes a decoded resource to the requested size.
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> extends Key {
    T transform(Context context, T resource, int outWidth, int outHeight);
}
