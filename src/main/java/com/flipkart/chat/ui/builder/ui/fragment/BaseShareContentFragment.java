/*
 * Gives share-content fragments a single ShareContentProvider, found in onAttach, and routes every
 * content query and user event to it. The fragment prefers its parent fragment as the provider and
 * uses the hosting activity only when it is not nested. Either host must implement
 * ShareContentProvider, or attaching fails. The fragment observes the provider between
 * onCreateView and onDestroyView, and subclasses refresh themselves in update().
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.flipkart.chat.ui.builder.callbacks.ShareContentProvider;
import com.flipkart.scrollableheaderlibrary.view.ScrollObservableRecyclerView;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseShareContentFragment extends BaseFragment implements Observer {

    /**
     * Set only in onAttach, so every delegating method below needs the fragment attached first, or
     * it throws a NullPointerException.
     */
    private ShareContentProvider shareContentProvider;

    protected ShareContentProvider.ShareContentStatus getCurrentContentStatus() {
        return shareContentProvider.getCurrentContentStatus();
    }

    protected View getFooterView() {
        return shareContentProvider.getFooter();
    }

    protected View getNoContactFooter(ScrollObservableRecyclerView listView) {
        return shareContentProvider.getNoContactFooter(listView);
    }

    protected View getShareBanner(ScrollObservableRecyclerView listview) {
        return shareContentProvider.getShareBanner(listview);
    }

    protected String getShareText() {
        return shareContentProvider.getShareText();
    }

    protected String getShareTitle() {
        return shareContentProvider.getShareTitle();
    }

    protected String getShareUrl() {
        return shareContentProvider.getShareUrl();
    }

    protected boolean isBannerAvailable() {
        return shareContentProvider.isBannerAvailable();
    }

    protected boolean isFooterAvailable() {
        return shareContentProvider.isFooterAvailable();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A parent fragment takes priority: a nested fragment never falls back to the activity,
        // even if the activity implements the interface.
        Fragment parent = getParentFragment();
        if (parent != null) {
            try {
                shareContentProvider = (ShareContentProvider) parent;
            } catch (ClassCastException e) {
                // Rethrown with the host's class name so the failure names the host that lacks the
                // interface.
                throw new ClassCastException(parent.getClass().getName() + " must implement " + ShareContentProvider.class.getName());
            }
        } else {
            try {
                shareContentProvider = (ShareContentProvider) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.getClass().getName() + " must implement " + ShareContentProvider.class.getName());
            }
        }
    }

    protected void onContactsCountChanged(int contactsSelected) {
        shareContentProvider.onContactsCountChanged(contactsSelected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the removal in onDestroyView, so the provider notifies this
        // fragment only while it has a view.
        shareContentProvider.addObserver(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        shareContentProvider.deleteObserver(this);
        super.onDestroyView();
    }

    protected void onFooterClicked() {
        shareContentProvider.onFooterClicked();
    }

    protected void onSearchTextChanged(String constraint) {
        shareContentProvider.onSearchStringChanged(constraint);
    }

    /**
     * Called by the provider's notifications while the view exists, and left to subclasses to
     * refresh their content.
     */
    @Override
    public abstract void update(Observable observable, Object data);
}
