package com.flipkart.shopsy.voice.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.voice.VoiceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/**
 * Voice search when nothing usable was recognised: the speech service's error and an empty list
 * of named things each become an error result on the voice page, which shows the page's error
 * text, and no search opens. Its own sandbox (another instrumentation set), since the app keeps its
 * voice controller for its process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.voice.search"})
public class VoiceSearchErrorTest {

    @Test
    public void failedOrEmptyRecognitionStaysOnTheVoicePageWithItsError() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = VoiceSearchTest.openVoicePage(server);
            VoiceState[] last = new VoiceState[1];
            ((FlipkartApplication) home.getApplication()).getVoiceController(home, home).attachObserver(home, state -> last[0] = state);

            VoiceSearchTest.reply(home, "{\"action\": \"ERROR\", \"appSessionId\": \"a2\", \"param\": {\"errNum\": 32, \"message\": \"no speech\"}}");
            assertEquals(new VoiceState.NerResult(null, null, false, true, 32), last[0]);
            assertTrue(StartApp.texts(home.getWindow().getDecorView()).contains("Sorry, that was not clear. Tap the mic and try again"));
            VoiceSearchTest.reply(home, "{\"action\": \"NER\", \"appSessionId\": \"a3\", \"param\": {\"nerTextList\": [], \"last\": true}}");
            assertEquals(new VoiceState.NerResult(null, null, false, true, -1), last[0]);
            assertTrue(String.valueOf(home.getCurrentFragment()), home.getCurrentFragment() instanceof SearchByVoiceFragment);
        } finally {
            server.stop();
        }
    }
}
