// Stand-in for Glide 4's Resource.
package com.bumptech.glide.load.engine;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
