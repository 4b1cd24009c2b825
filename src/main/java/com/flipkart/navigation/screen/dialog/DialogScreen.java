/*
 * Deprecated screen shown as a plain Dialog built from a Context and Bundle. It uses the same
 * "DIALOG" navigator type as DialogFragmentScreen.
 */
package com.flipkart.navigation.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.flipkart.navigation.screen.ScreenImpl;

@Deprecated
public abstract class DialogScreen extends ScreenImpl {

    @Override
    public String getNavigatorType() {
        return "DIALOG";
    }

    public abstract Dialog getDialog(Context context, Bundle bundle);
}
