package com.flipkart.shopsy.guidednavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetRecyclerFragment;
import com.flipkart.tooltip.TooltipModel;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import server.StandInServer;
import start.StartApp;

/**
 * Spoken guided navigation from the start: a page whose data carries a tip for the page opens,
 * the tip's trigger (loaded and visible) completes, the tip shows over the page and is spoken.
 * Its own sandbox: it starts the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.guidednavigation"})
public class GuidedNavigationTest {

    @Test
    public void pageTipShowsAndIsSpokenOnceItsTriggerCompletes() throws Exception {
        // the device has the English voice
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), server.baseUrl() + "categories");
            Fragment page = home.getCurrentGNFragment();
            assertTrue(page instanceof MultiWidgetRecyclerFragment);
            TooltipModel tip = ViewModelProviders.of(page).get(GuidedNavigationHelper.class).getTooltipManager().getTooltipModels("gn-home-categories");
            assertTrue(tip.isTriggered());
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(shown.isShowing());
            assertEquals("[Tap a category to see its products]", StartApp.texts(shown.getContentView()).toString());

            // the platform's speech service reports it is ready; the queued tip is spoken then
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Tap a category to see its products", shadowOf(tts).getLastSpokenText());
        } finally {
            server.stop();
        }
    }
}
