/*
 * Dialog-fragment screen whose getFragment forwards to the abstract getDialogFragment, so
 * subclasses must return a DialogFragment.
 */
package com.flipkart.navigation.screen.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public abstract class CustomDialogFragmentScreen extends DialogFragmentScreen {

    @Override
    public DialogFragment getFragment(Bundle bundle) {
        return getDialogFragment(bundle);
    }

    public abstract DialogFragment getDialogFragment(Bundle bundle);

}
