/*
 * Dialog-fragment screen whose only change is reporting BOTTOM_SHEET as its presentation type.
 */
package com.flipkart.navigation.screen.dialog;

public abstract class BottomSheetScreen extends DialogFragmentScreen {
    @Override
    public @PresentationType int getPresentationType() {
        return PresentationType.BOTTOM_SHEET;
    }
}
