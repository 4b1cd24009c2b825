/*
 * Starts or restarts data loaders through one callbacks object shared by all of them, and supplies
 * fixed defaults for the page descriptor, click handling and action. beginLoader depends on
 * onCreate having run first, because the callbacks object is only created there. It does nothing
 * once the activity or fragment is no longer alive.
 */
package com.flipkart.shopsy.newwidgetframework;

import android.os.Bundle;

import androidx.loader.content.Loader;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.fragments.FacetValueFragment;

public abstract class ProteusBaseFragment extends FlipkartBaseFragment implements FacetValueFragment, WidgetFrameworkListener {
    /**
     * Built in onCreate with this fragment as its listener. Every loader start passes this same
     * object, so every loader reports to it.
     */
    private WidgetCursorLoaderCallbacks cursorLoaderCallbacks;
    /**
     * Loader 2 is started before loader 1, and both get the same extras bundle.
     */
    protected void beginAllDataLoaders(Bundle extra) {
        beginLoader(2, extra);
        beginLoader(1, extra);
    }

    protected void beginLoader(int loaderId, Bundle extra){
        if (isActivityAndFragmentAlive()) {
            Loader loader = getLoaderManager().getLoader(loaderId);
            // initLoader runs only the first time. After that restartLoader is needed, because
            // initLoader on an existing id keeps the old loader and ignores the new extras.
            if (loader == null) {
                getLoaderManager().initLoader(loaderId, extra, cursorLoaderCallbacks);
            } else {
                getLoaderManager().restartLoader(loaderId, extra, cursorLoaderCallbacks);
            }
        }
    }

    @Override public PageDescriptor getPageDescriptor() {
        return null;
    }

    /**
     * Both values come from the fragment arguments, under the keys page_type and page_name.
     */
    @Override public PageDetails getPageDetails() {
        // PageType, uri
        String pageType = getArguments().getString("page_type");
        String uri = getArguments().getString("page_name");
        return new PageDetails(pageType, uri);
    }

    @Override public boolean handleOnClick() {
        return false;
    }
    @Override
    public RenderableAction getAction() {
        return null;
    }

    public String getScreenId(final Bundle intentExtras) {
        return intentExtras.getString("screenName");
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cursorLoaderCallbacks = new WidgetCursorLoaderCallbacks(getContext(), this);
    }
}
