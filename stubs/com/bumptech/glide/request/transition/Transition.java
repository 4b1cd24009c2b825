// Stand-in for Glide 4's Transition.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
