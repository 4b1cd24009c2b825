/*
 * Base for screens backed by a Fragment, reporting navigator type "FRAGMENT". Subclasses build the
 * Fragment from a Bundle. Custom animation defaults to null and presentation to DEFAULT, and the
 * dialog subclasses override these.
 */
package com.flipkart.navigation.screen;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import com.flipkart.navigation.screen.anim.FragmentAnimationOptions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class FragmentScreen extends ScreenImpl {

    @Override
    public String getNavigatorType() {
        return "FRAGMENT";
    }

    /**
     * Narrowed to FragmentAnimationOptions so that subclasses can also supply pop animations.
     */
    @Override
    public FragmentAnimationOptions getCustomAnimation(Bundle screenArgs) {
        return null;
    }

    public abstract Fragment getFragment(Bundle bundle);

    /**
     * Source-retained IntDef, so lint checks that callers use only the values 0, 1 or 2 declared
     * below.
     */
    @IntDef({PresentationType.DEFAULT, PresentationType.BOTTOM_SHEET, PresentationType.DIALOG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PresentationType {
        int DEFAULT = 0;
        int BOTTOM_SHEET = 1;
        int DIALOG = 2;
    }

    public @PresentationType int getPresentationType() {
        return PresentationType.DEFAULT;
    }
}
