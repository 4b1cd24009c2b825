// Stand-in for Glide 4's DownsampleStrategy.
package com.bumptech.glide.load.resource.bitmap;

public abstract class DownsampleStrategy {
    private static final class Named extends DownsampleStrategy {
    }

    public static final DownsampleStrategy AT_LEAST = new Named();
    public static final DownsampleStrategy AT_MOST = new Named();
    public static final DownsampleStrategy CENTER_INSIDE = new Named();
    public static final DownsampleStrategy CENTER_OUTSIDE = new Named();
    public static final DownsampleStrategy FIT_CENTER = new Named();
    public static final DownsampleStrategy NONE = new Named();
}
