// Stand-in for Glide 4's Request: one load into one target.
package com.bumptech.glide.request;

public interface Request {
    void clear();

    boolean isComplete();
}
