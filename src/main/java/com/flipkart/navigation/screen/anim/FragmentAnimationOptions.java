/*
 * Adds pop-enter and pop-exit @AnimRes ids to the enter and exit ids held by AnimationOptions. All
 * four are fixed at construction, and this is the type FragmentScreen.getCustomAnimation returns.
 */
package com.flipkart.navigation.screen.anim;

import androidx.annotation.AnimRes;

public class FragmentAnimationOptions extends AnimationOptions {

    @AnimRes
    private final int mPopEnterAnim;
    @AnimRes
    private final int mPopExitAnim;

    public FragmentAnimationOptions(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        super(enterAnim, exitAnim);
        mPopEnterAnim = popEnterAnim;
        mPopExitAnim = popExitAnim;
    }

    public int getPopEnterAnim() {
        return mPopEnterAnim;
    }

    public int getPopExitAnim() {
        return mPopExitAnim;
    }
}
