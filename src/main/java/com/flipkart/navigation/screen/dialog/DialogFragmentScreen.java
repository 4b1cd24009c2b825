/*
 * Fragment screen displayed as a dialog, reporting navigator type "DIALOG" and presentation
 * DIALOG. Subclasses such as BottomSheetScreen change the presentation but keep "DIALOG".
 */
package com.flipkart.navigation.screen.dialog;

import android.os.Bundle;

import com.flipkart.navigation.screen.FragmentScreen;
import com.flipkart.navigation.screen.anim.FragmentAnimationOptions;

public abstract class DialogFragmentScreen extends FragmentScreen {

    @Override
    public String getNavigatorType() {
        return "DIALOG";
    }

    @Override
    public @PresentationType int getPresentationType() {
        return PresentationType.DIALOG;
    }

    @Override
    public FragmentAnimationOptions getCustomAnimation(Bundle screenArgs) {
        // Defers to FragmentScreen, so the result is null unless a subclass overrides this.
        return super.getCustomAnimation(screenArgs);
    }

}
