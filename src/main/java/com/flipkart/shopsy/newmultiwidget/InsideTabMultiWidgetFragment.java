/*
 * A multi-widget list fragment with its own tab layout that can put off starting its loaders until
 * its tab becomes visible, driven by the initOnUserVisibleHint flag.
 */
package com.flipkart.shopsy.newmultiwidget;

import com.flipkart.shopsy.R;
import android.os.Bundle;
import android.view.View;

public class InsideTabMultiWidgetFragment extends MultiWidgetRecyclerFragment {
    protected boolean initOnUserVisibleHint = false;

    public void initOnUserVisibleHint(boolean initOnUserVisibleHint) {
        this.initOnUserVisibleHint = initOnUserVisibleHint;

    }

    @Override
    protected int getLayoutToInflate() {
        return R.layout.inside_tab_multi_widget_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With the flag set when the view is created, loaders start now and the flag is cleared.
        if (initOnUserVisibleHint) {
            beginAllLoaders();
            initOnUserVisibleHint = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the loaders when the tab turns visible while the flag is still set and an
        // activity is attached; the flag is not cleared here.
        if (initOnUserVisibleHint && isVisibleToUser && getActivity() != null) {
            beginAllLoaders();
        }
    }
}
