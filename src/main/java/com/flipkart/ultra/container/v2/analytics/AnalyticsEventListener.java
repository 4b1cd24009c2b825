/*
 * Callbacks the container fires so its host can track what happens in a mini-app session. Each one
 * names the mini-app by client id, by its config entity, or by both. The interface has no default
 * methods, so every implementer must handle all 27, and a new method here breaks each of them.
 */
package com.flipkart.ultra.container.v2.analytics;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItem;
import com.flipkart.ultra.container.v2.db.model.offers.Offer;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.db.room.entity.UltraOfferEntity;
import com.flipkart.ultra.container.v2.ui.helper.EditorMode;

import java.util.Collection;
import java.util.List;

/**
 * Events of the container that the host tracks: page loads, splash, exit, offers, menu, payment
 * and the scope consent flow.
 */
public interface AnalyticsEventListener {
    /**
     * The error arrives as text, not as an exception object.
     */
    void onConfigError(String clientId, String error);

    void onConfigErrorRetryClicked(String clientId);

    void onExitFromUltraConfirmationShown(UltraConfigEntity config);

    void onExitFromUltraConfirmed(UltraConfigEntity config);

    void onExitFromUltraDismissed(UltraConfigEntity config);

    void onFirstPageLoadEnded(String url, UltraConfigEntity config, boolean firstTimeConfigLoad);

    void onFirstPageLoadStarted(String url, UltraConfigEntity config, boolean firstTimeConfigLoad);

    void onOfferMenuClick(String clientId, UltraOfferEntity offer);

    void onOfferTermsClicked(String clientId, Offer offer);

    void onOffersListShown(String clientId, UltraOfferEntity offer);

    void onOverflowMenuItemClicked(String clientId, UltraMenuItem menuItem);

    void onPageLoadError(String message, UltraConfigEntity config);

    void onPageSourceChanged(String pageSource, String clientId);

    void onPaymentStarted(String clientId);

    void onPermissionAllowClicked(UltraConfigEntity config, Scope[] scopes);

    void onPermissionAllowDenyShown(UltraConfigEntity config, Scope[] scopes);

    void onPermissionDenyClicked(UltraConfigEntity config, Scope[] scopes);

    /**
     * Takes a Collection, while the other consent callbacks receive arrays.
     */
    void onPermissionDismissed(UltraConfigEntity config, Collection<Scope> scopes);

    void onPermissionEditClicked(UltraConfigEntity config, Scope[] scopes);

    /**
     * Receives two scope lists, where onPermissionEditorShown receives only one.
     */
    void onPermissionEditorSaveClicked(UltraConfigEntity config, EditorMode mode, List<Scope> scopes, List<Scope> uncheckedScopes);

    void onPermissionEditorShown(UltraConfigEntity config, EditorMode mode, List<Scope> scopes);

    void onScopeFetchError(String clientId, String error);

    void onScopePostError(String clientId, String error);

    void onSplashScreenHidden(String clientId, UltraConfigEntity config);

    void onSplashScreenShown(String clientId, UltraConfigEntity config);

    void onSplashScreenSlowLoading(String clientId);

    /**
     * Gets the client id and the config together, unlike the other error callbacks, which get only
     * one of them.
     */
    void onSSLError(String clientId, String message, UltraConfigEntity config);
}
