// Stand-in for the maker's image library (satyabhama): the handle of a started load, used to cancel it.
package com.flipkart.satyabhama.models;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class SatyaViewTarget {
    private final Target<?> target;

    public SatyaViewTarget(Target<?> target) {
        this.target = target;
    }

    public Target<?> getTarget() {
        return target;
    }

    /** Cancels the load and frees what it holds. */
    public void clear(Context context) {
        Glide.with(context).clear(target);
    }
}
