// Stand-in for Glide 4's DiskCacheStrategy (the stand-in engine keeps decoded images in memory only).
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy();
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy();
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
