/*
 * Gives the fragment an id that survives recreation and tells a parent fragment when it is ready.
 * onCreate restores a saved id or falls back to toString(), and onSaveInstanceState stores it.
 * onAttach takes the parent as the callback when it implements the interface, and
 * onActivityCreated notifies that callback.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.flipkart.chat.ui.builder.callbacks.BaseDataCallback;

public class BaseDataHandlerFragment extends Fragment {

    private final String KEY_ID = "id";
    private String fragmentId = null;
    private BaseDataCallback baseDataCallback;

    public String getFragmentId() {
        return fragmentId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(baseDataCallback != null) {
            baseDataCallback.onBaseDataFragmentAttached(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A missing parent casts to null without error, so the callback stays null and the
            // notification is skipped.
            baseDataCallback = (BaseDataCallback) getParentFragment();
        }
        catch(ClassCastException castException) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the id comes from the object's toString(); after recreation the saved
        // value keeps it unchanged.
        fragmentId = (savedInstanceState == null || !savedInstanceState.containsKey(KEY_ID)) ? toString() : savedInstanceState.getString(KEY_ID);
    }

    /**
     * Empty by default; subclasses override it to receive result data.
     */
    public void onDataReceived(int resultCode, int requestCode, Bundle data) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_ID, fragmentId);
    }
}
