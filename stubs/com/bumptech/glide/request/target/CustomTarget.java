// Stand-in for Glide 4's CustomTarget: a target of a fixed size (or the original size).
package com.bumptech.glide.request.target;

public abstract class CustomTarget<T> extends BaseTarget<T> {
    private final int width;
    private final int height;

    public CustomTarget() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    public CustomTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(width, height);
    }
}
