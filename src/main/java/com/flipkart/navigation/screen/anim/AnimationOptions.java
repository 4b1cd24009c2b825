/*
 * Immutable pair of @AnimRes ids for enter and exit animations, fixed in the constructor and
 * exposed only through getters.
 */
package com.flipkart.navigation.screen.anim;

import androidx.annotation.AnimRes;

public class AnimationOptions {
    @AnimRes
    private final int mEnterAnim;
    @AnimRes
    private final int mExitAnim;

    public AnimationOptions(int enterAnim, int exitAnim) {
        mEnterAnim = enterAnim;
        mExitAnim = exitAnim;
    }

    public int getEnterAnim() {
        return mEnterAnim;
    }

    public int getExitAnim() {
        return mExitAnim;
    }
}
