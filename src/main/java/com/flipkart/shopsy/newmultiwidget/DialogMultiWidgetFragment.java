/*
 * Multi-widget recycler fragment that inflates the dialog layout; newInstance stores the given
 * arguments on a new instance.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.os.Bundle;

import com.flipkart.shopsy.R;

public class DialogMultiWidgetFragment extends MultiWidgetRecyclerFragment {

    @Override
    protected int getLayoutToInflate() {
        return R.layout.multi_widget_dialog;
    }

    public static DialogMultiWidgetFragment newInstance(Bundle args) {
        DialogMultiWidgetFragment dialogMultiWidgetFragment = new DialogMultiWidgetFragment();
        dialogMultiWidgetFragment.setArguments(args);
        return dialogMultiWidgetFragment;
    }
}
