package com.flipkart.chat.ui.builder.callbacks;

import android.view.View;

import com.flipkart.scrollableheaderlibrary.view.ScrollObservableRecyclerView;

import java.util.Observer;

/**
 * Interface contract to provide share content
 */
public interface ShareContentProvider {

    /**
     * Loading state of the share content, as returned by getCurrentContentStatus.
     */
    enum ShareContentStatus {LOADING, LOADED, ERROR}

    /**
     * Return the title that will be shown on apps that support a text-based share
     *
     * @return
     */
    String getShareTitle();

    /**
     * Return the text that will be shown in a text based share
     *
     * @return
     */
    String getShareText();

    /**
     * return the URL that would be shared when sharing a url
     *
     * @return
     */
    String getShareUrl();

    /**
     * returns the current content status
     *
     * @return
     */
    ShareContentStatus getCurrentContentStatus();

    View getFooter();

    void onFooterClicked();

    /**
     * Indicates if footer is avilable
     *
     * @return true if footer is available
     */
    boolean isFooterAvailable();

    /**
     * Return the view of behaviour to be shown for no contact selected
     *
     * @param parent
     * @return an instance of the view
     */
    View getNoContactFooter(ScrollObservableRecyclerView parent);

    View getShareBanner(ScrollObservableRecyclerView list);

    void onSearchStringChanged(String s);

    boolean isBannerAvailable();

    /**
     * Receives the new number of contacts whenever it changes.
     */
    void onContactsCountChanged(int size);

    /**
     * Observers added here get the provider's updates until removed with deleteObserver.
     */
    void addObserver(Observer observer);

    void deleteObserver(Observer observer);
}
