/*
 * Bottom-sheet screen whose getFragment forwards to getBottomSheetFragment. This narrows the
 * return type, so subclasses must supply a BottomSheetDialogFragment.
 */
package com.flipkart.navigation.screen.dialog;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class CustomBottomSheetScreen extends BottomSheetScreen {

    @Override
    public BottomSheetDialogFragment getFragment(Bundle bundle) {
        return getBottomSheetFragment(bundle);
    }

    protected abstract BottomSheetDialogFragment getBottomSheetFragment(Bundle bundle);
}
