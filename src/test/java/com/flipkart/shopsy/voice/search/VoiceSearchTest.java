package com.flipkart.shopsy.voice.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse;
import com.flipkart.android.voice.s2tlibrary.v2.network.DialogPayloadDeserializer;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.reactnative.nativemodules.AutoSuggestModule;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/**
 * Voice search: the search page's script asks for voice input, the voice page opens and listens,
 * the speech service names what was said (its reply handed over as the speech client does), and
 * the search for it opens.
 * Its own sandbox (another instrumentation set): the app keeps its state in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "app.voice"})
public class VoiceSearchTest {

    @Test
    public void spokenQueryOpensItsSearch() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = openVoicePage(server);
            reply(home, "{\"action\": \"NER\", \"appSessionId\": \"a1\", \"param\": {\"nerTextList\": [{\"text\": \"shirt\"}], \"last\": true}}");

            Fragment results = home.getCurrentFragment();
            assertTrue(String.valueOf(results), results instanceof GaldeDorFragment);
            assertEquals("/search?q=shirt", results.getArguments().getString("pageUrl"));
        } finally {
            server.stop();
        }
    }

    /** Starts the app, opens the search page and asks for voice input as the page's script does. */
    static HomeFragmentHolderActivity openVoicePage(StandInServer server) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch = false; // a later launch: the first opens the language page
        HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), null);
        home.onBackPressed();
        StartApp.settle(application, home);
        home.openSearchPage(null);
        StartApp.settle(application, home);

        ReactApplicationContext react = new ReactApplicationContext(application);
        react.onHostResume(home);
        WritableMap args = Arguments.createMap();
        args.putString("marketplace", "FLIPKART");
        Promise ignored = (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class}, (p, m, a) -> null);
        new AutoSuggestModule(react, application).handleSearchByVoice(args, ignored);
        StartApp.settle(application, home);
        assertTrue(String.valueOf(home.getCurrentFragment()), home.getCurrentFragment() instanceof SearchByVoiceFragment);
        return home;
    }

    /** Hands the speech service's reply to the voice controller, as the speech client does. */
    static void reply(HomeFragmentHolderActivity home, String json) throws Exception {
        DialogResponse response = new GsonBuilder().registerTypeAdapter(DialogResponse.class, new DialogPayloadDeserializer()).create()
                .fromJson(json, DialogResponse.class);
        ((FlipkartApplication) home.getApplication()).getVoiceController(home, home).onAction(response);
        StartApp.settle(home.getApplication(), home);
    }
}
