/*
 * Base that gives the optional Screen methods null defaults: no extra arguments, no constraints
 * and no custom animation. getType and getNavigatorType are left to subclasses.
 */
package com.flipkart.navigation.screen;

import android.os.Bundle;

import com.flipkart.navigation.screen.anim.AnimationOptions;

import java.util.List;

public abstract class ScreenImpl implements Screen {

    @Override
    public Bundle createScreenArgs(Bundle existingScreenArgs) {
        return null;
    }

    @Override
    public List<String> getConstraints() {
        return null;
    }

    @Override
    public AnimationOptions getCustomAnimation(Bundle screenArgs) {
        return null;
    }
}
