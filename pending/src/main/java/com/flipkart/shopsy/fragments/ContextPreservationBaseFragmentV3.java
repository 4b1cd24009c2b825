/*
 * Base fragment that restores a saved data context when the fragment becomes current again after
 * being popped back to. It reads the context persisted by the host activity and then tells the
 * activity to purge it, so each saved context is handed over once.
 */
package com.flipkart.shopsy.fragments;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.shopsy.wike.contracts.DataContextProvider;
import com.flipkart.shopsy.wike.contracts.PageFragmentContract;

import java.util.Map;

public abstract class ContextPreservationBaseFragmentV3 extends FlipkartBaseFragmentV3  {

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        // The hand-over only runs when the activity provides data contexts, this fragment is still
        // added, and it implements PageFragmentContract; in every other case the activity's
        // persisted context is left in place.
        if (getActivity() != null && getActivity() instanceof DataContextProvider && this.isAdded()) {
            if (this instanceof PageFragmentContract) {
                ((PageFragmentContract)this).setDataContext(((DataContextProvider)getActivity()).getPersistedDataContext());
                ((DataContextProvider)getActivity()).purgeDataContext();
            }
        }
    }

    @Override
    public FlipkartBaseFragment.PageDescriptor getPageDescriptor() {
        return null;
    }

    /**
     * Returns the map passed in unchanged; subclasses can override it to add their own entries.
     */
    public Map<String, WidgetData> addDataContextObject(final Map<String, WidgetData> dataContext){
        return dataContext;
    }
}
