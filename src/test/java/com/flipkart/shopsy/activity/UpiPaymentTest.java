/*
 * Holds two tests of the UPI hand-off. The first starts the app on a later launch and turns a JSON
 * payload into parameters with PhonePeUtils.getParam. It adds the partner app's package and calls
 * onUPITransaction with a return URL. It then reads the intent the activity started for a result,
 * answers it with RESULT_CANCELED, and checks that the top back-stack entry and a WebViewFragment
 * are both named by that URL. The second test checks the key renaming getParam does and the inputs
 * for which it returns null.
 */
package com.flipkart.shopsy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import app.phonepe.PhonePeUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.fragments.WebViewFragment;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;
import start.StartApp;

/**
 * A payment page hands a UPI payment to a partner app (the web bridge's call into the home activity); the partner app
 * answers "not completed" and the home activity opens the payment page's return address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "app.phonepe"})
public class UpiPaymentTest {

    @Test
    public void aPaymentNotCompletedInThePartnerAppReturnsToThePaymentPage() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch = false; // a later launch: the first opens the language page
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), null);
            // what the page's startUPITransaction hands over: its parameters and the partner app's package
            Map<String, Object> params = PhonePeUtils.getParam("{\"transactionId\":\"T1\",\"amount\":49900,\"deeplink\":\"upi://pay?pa=shop@upi&am=499.00\"}");
            // The key is spelled as it stands here, and the intent checks below confirm that this
            // package is the one used.
            params.put("UPI_PACAKAGE", "com.example.upiapp");
            RenderableAction action = new RenderableAction();
            action.setScreenType("startUPITransaction");
            action.setParams(params);
            String returnUrl = server.baseUrl() + "/payments/return?txn=T1";
            // The returnUrl is kept in a local, because the back-stack entry name and the fragment
            // tag are compared with it later.
            home.onUPITransaction(action, returnUrl);

            // The shadow records the activity started for a result instead of launching it. The
            // test expects request code 4457, a VIEW action, the given package, and the payload's
            // deeplink as data.
            ShadowActivity.IntentForResult sent = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(4457, sent.requestCode);
            assertEquals(Intent.ACTION_VIEW, sent.intent.getAction());
            assertEquals("com.example.upiapp", sent.intent.getPackage());
            assertEquals("upi://pay?pa=shop@upi&am=499.00", sent.intent.getDataString());

            // The cancelled result is fed back and the main looper is idled, so the activity's
            // result handling and its fragment transaction finish before the back stack is read.
            shadowOf(home).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
            FragmentManager fragments = home.getSupportFragmentManager();
            // The newest entry is at count - 1; with an empty back stack this index would be -1
            // and the lookup would fail.
            assertEquals(returnUrl, fragments.getBackStackEntryAt(fragments.getBackStackEntryCount() - 1).getName());
            assertTrue(fragments.findFragmentByTag(returnUrl) instanceof WebViewFragment);
        } finally {
            server.stop();
        }
    }

    @Test
    public void paymentParametersTakeThePartnerAppsNames() {
        // Eight keys go in, one of them null. Only the six checked below come out, under
        // upper-case names, so colour and path are dropped.
        Map<String, Object> params = PhonePeUtils.getParam("{\"transactionId\":\"T1\",\"amount\":49900,\"merchantOrderId\":\"O7\",\"data\":\"d\",\"checksum\":\"c\",\"url\":\"/pay\",\"colour\":\"red\",\"path\":null}");
        assertEquals("T1", params.get("TRANSACTION_ID"));
        // The amount 49900 comes back as a Long, so the expected value needs the L suffix for
        // assertEquals to match the boxed type.
        assertEquals(49900L, params.get("AMOUNT"));
        assertEquals("O7", params.get("ORDER_ID"));
        assertEquals("d", params.get("DATA"));
        assertEquals("c", params.get("CHECKSUM"));
        assertEquals("/pay", params.get("URL"));
        assertEquals(6, params.size());
        // A JSON array, the literal null, and an amount that is not a number each give null rather
        // than a map.
        assertNull(PhonePeUtils.getParam("[1,2]"));
        assertNull(PhonePeUtils.getParam("null"));
        assertNull(PhonePeUtils.getParam("{\"amount\":\"many\"}"));
    }
}
