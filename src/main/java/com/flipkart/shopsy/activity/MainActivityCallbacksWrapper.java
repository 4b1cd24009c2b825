/*
 * Implements MainActivityCallbacks by forwarding each call with its arguments unchanged to the
 * delegate given to the constructor. getCurrentFragment is the only method that adds logic: it
 * narrows the return type to FlipkartBaseFragment, which Java allows as a covariant override, and
 * returns null when the delegate's fragment is of another type or null.
 */
package com.flipkart.shopsy.activity;

import androidx.appcompat.widget.Toolbar;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;

public class MainActivityCallbacksWrapper implements MainActivityCallbacks {

    /**
     * Assigned once in the constructor and never checked for null, so a null delegate throws
     * NullPointerException on the first forwarded call.
     */
    private MainActivityCallbacks delegate;

    public MainActivityCallbacksWrapper(MainActivityCallbacks delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onTitleClick() {
        delegate.onTitleClick();
    }

    @Override
    public void onLogoIconClick() {
        delegate.onLogoIconClick();
    }

    @Override
    public void onHelpIconClick() {
        delegate.onHelpIconClick();
    }

    @Override
    public void onClosePressed() {
        delegate.onClosePressed();
    }

    @Override
    public void onHomePressed() {
        delegate.onHomePressed();
    }

    @Override
    public void onBackPressed() {
        delegate.onBackPressed();
    }

    @Override
    public void onVoiceMenuIconClick() {
        delegate.onVoiceMenuIconClick();
    }

    @Override
    public void onVoiceBasketClick() {
        delegate.onVoiceBasketClick();
    }

    @Override
    public void openSearchPage(String title) {
        delegate.openSearchPage(title);
    }

    @Override
    public void onCustomMenuItemPressed(int menuItemId) {
        delegate.onCustomMenuItemPressed(menuItemId);
    }

    @Override
    public void lockOrUnlockDrawer(boolean isLock) {
        delegate.lockOrUnlockDrawer(isLock);
    }

    @Override
    public void doShowCart() {
        delegate.doShowCart();
    }

    @Override
    public void onImageSearchClick(String imageId, String imageUrl, ImpressionInfo impressionInfo) {
        delegate.onImageSearchClick(imageId, imageUrl, impressionInfo);
    }

    @Override
    public void onSearchByVoiceClick(String encodedQuery, ImpressionInfo impressionInfo) {
        delegate.onSearchByVoiceClick(encodedQuery, impressionInfo);
    }

    @Override
    public void openGuidedNavigation(RenderableAction action) {
        delegate.openGuidedNavigation(action);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        delegate.initToolbar(toolbar);
    }

    @Override
    public void openWishListPage() {
        delegate.openWishListPage();
    }

    @Override
    public void openInAppNotificationPage(boolean fromDeepLink, ImpressionInfo info, String pageContextName) {
        delegate.openInAppNotificationPage(fromDeepLink, info, pageContextName);
    }

    @Override
    public FlipkartBaseFragment getCurrentFragment() {
        // instanceof is false for null, so a null fragment from the delegate and a fragment that
        // is not a FlipkartBaseFragment both yield null.
        return delegate.getCurrentFragment() instanceof FlipkartBaseFragment ? (FlipkartBaseFragment) delegate.getCurrentFragment() : null;
    }

}
