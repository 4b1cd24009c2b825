/*
 * Runs one Robolectric scenario for a partner web container. It starts a local test server, logs a
 * user in and routes an ultra action, then drives the page's bridge through the container fragment
 * and that fragment's first child. Every later step uses the web view and child fragment found
 * after the action, so the steps must run in order. The background check comes last because it
 * saves the activity's instance state, after which the expected outcome is a dismissal, not a
 * sheet. The request helper builds the permission requests that both consent steps hand to the
 * renderer.
 */
package com.flipkart.shopsy.ultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import app.manager.DependencyLocator;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.datahandler.loadingactions.LoginScreens;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.implementation.DefaultAccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.jsbridge.JSContactsModule;
import com.flipkart.ultra.container.v2.ui.fragment.PermissionBottomSheet;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.FullNameScopeValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/**
 * A partner mini-app opened by an ultra action in the running app of a logged-in user: the
 * container fetches the partner's config from the server stand-in and loads its page in a web view
 * that gives the page the container's bridge modules, which ask for consent, pick contacts and save
 * the user's name. Its own sandbox (an instrumentation set no other test uses).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.ultra"}, qualifiers = "w411dp-h891dp")
public class FKUltraFragmentTest {

    @Test
    public void partnerPageOpensWithTheBridge() throws Exception {
        // The server is stopped in the finally block, so a failed assertion does not leave it
        // running.
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = LoginScreens.start(server.baseUrl());
            LoginScreens.logIn(home, "9876543213", true);
            // Routing relies on the clientId and url params set next, and that url is the one the
            // web view must later report as loaded.
            RenderableAction action = new RenderableAction("ultra", "");
            action.params.put("clientId", "travel.partner.example");
            action.params.put("url", "https://travel.partner.example/app");
            ActionRouter.performAction(action, home, PageTypeUtils.None, null);
            // Settling lets the work started by the action finish before the fragment manager is
            // searched.
            StartApp.settle(home.getApplication(), home);
            WebView page = null;
            Fragment partner = null;
            // The loop keeps the last FKUltraFragment it meets; if none is shown, page and partner
            // stay null and the later steps cannot proceed.
            for (Fragment shown : home.getSupportFragmentManager().getFragments()) {
                page = shown instanceof FKUltraFragment ? StartApp.find(shown.requireView(), WebView.class) : page;
                // The consent renderer, the activity result and the form save below all go through
                // this child fragment.
                partner = shown instanceof FKUltraFragment ? shown.getChildFragmentManager().getFragments().get(0) : partner;
            }
            assertEquals("https://travel.partner.example/app", shadowOf(page).getLastLoadedUrl());
            // A registered NavigationModule interface shows that the bridge is attached to the
            // page, not only that the URL was loaded.
            assertNotNull(shadowOf(page).getJavascriptInterface("NavigationModule"));
            // a consent request comes up in its sheet
            PermissionRenderer consent = new DependencyLocator<>(partner, PermissionRenderer.class).find();
            // This dismiss listener ignores its reason, because request p1 must produce a shown
            // sheet instead.
            consent.renderLoadingScopes(request("p1"), reason -> { });
            StartApp.settle(home.getApplication(), home);
            boolean asked = false;
            for (Fragment shown : partner.getChildFragmentManager().getFragments()) {
                // OR-accumulating lets any one added PermissionBottomSheet pass the check,
                // wherever it sits in the list.
                asked |= shown instanceof PermissionBottomSheet && shown.isAdded();
            }
            assertTrue(asked);
            // a number lookup while the contact picker is open leaves the picker's answer to the
            // picker's call
            shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
            JSContactsModule contacts = (JSContactsModule) shadowOf(page).getJavascriptInterface("ContactsModule");
            contacts.pickPhoneNumber("pick1");
            // Idling after each call runs the work that call posted before the next one starts, so
            // the lookup happens while the picker is still open.
            shadowOf(Looper.getMainLooper()).idle();
            contacts.getContactInfo("look1", "[]");
            shadowOf(Looper.getMainLooper()).idle();
            // A cancelled result with request code 100 and no data goes straight to the partner
            // fragment and closes the picker from the fragment's side.
            partner.onActivityResult(100, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
            // The page's last loaded URL holds the script sent back through the bridge; finding
            // the "pick1" id there shows the picker's own call got the answer, and a failure
            // reports that URL.
            assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("\"pick1\""));
            // Taking the next started activity consumes the picker intent so it is not left
            // pending.
            shadowOf(home).getNextStartedActivity(); // the picker, closed above
            // a name saved in the partner's form reaches the account
            List<Object> saved = new ArrayList<>();
            // The listener puts either the error reason or the returned value into saved, so the
            // instanceof check below tells success from failure.
            home.getUltraV2ActivityAdapter().handleUltraFormSave(partner, "save", "name", new FullNameScopeValue("Asha", "Rao"), new NetworkResultListener<ScopeValue>() {
                @Override
                public void onFailure(int errorCode, String errorReason) {
                    saved.add(errorReason);
                }

                @Override
                public void onSuccess(int statusCode, ScopeValue result) {
                    saved.add(result);
                }
            }, new Scope<>());
            StartApp.settle(home.getApplication(), home);
            // saved.get(0) throws if neither callback ran during the settle, so a save that never
            // completes also fails here.
            assertTrue(saved.get(0) instanceof FullNameScopeValue);
            // The stored first and last names, joined with a space, must equal the submitted full
            // name, which shows the account was updated and not only the callback.
            assertEquals("Asha Rao", FlipkartApplication.getSessionManager().getUserFirstName() + " " + FlipkartApplication.getSessionManager().getUserLastName());
            // a request that finds the app in the background ends through its dismiss listener
            InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, new Bundle());
            List<String> dismissed = new ArrayList<>();
            consent.renderLoadingScopes(request("p2"), dismissed::add);
            shadowOf(Looper.getMainLooper()).idle();
            // Equality with a singleton list requires exactly one dismiss call, carrying this
            // exact reason text.
            assertEquals(Collections.singletonList("Permission requests cannot be made when app is minimized"), dismissed);
        } finally {
            server.stop();
        }
    }

    // Each request asks for the user.mobile permission alone; only the id differs between calls.
    private static GrantPermissionRequest request(String id) {
        return new GrantPermissionRequest() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public Collection<AccessPermission> getRequestedPermissions() {
                return Collections.singletonList(new DefaultAccessPermission("user.mobile"));
            }
        };
    }
}
