/*
 * Callback contract for toolbar, menu, search, voice, drawer, cart and page-opening actions, plus
 * access to the current fragment; MainActivityCallbacksWrapper implements it by forwarding each
 * call to another implementation.
 */
package com.flipkart.shopsy.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;

public interface MainActivityCallbacks {

    void onTitleClick();

    void onLogoIconClick();

    void onHelpIconClick();

    void onClosePressed();

    void onHomePressed();

    void onBackPressed();

    void onVoiceMenuIconClick();

    void onVoiceBasketClick();

    void openSearchPage(String title);

    void onCustomMenuItemPressed(int menuItemId);

    void lockOrUnlockDrawer(boolean isLock);

    void doShowCart();

    void onImageSearchClick(String imageId, String imageUrl, ImpressionInfo impressionInfo);

    void onSearchByVoiceClick(String encodedQuery, ImpressionInfo impressionInfo);

    void openGuidedNavigation(RenderableAction action);

    void initToolbar(Toolbar toolbar);

    void openWishListPage();

    void openInAppNotificationPage(boolean fromDeepLink, ImpressionInfo impressionInfo, String pageContextName);

    /**
     * MainActivityCallbacksWrapper narrows this to FlipkartBaseFragment and returns null for
     * fragments of other types.
     */
    Fragment getCurrentFragment();
}
