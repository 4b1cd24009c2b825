/*
 * Starts the app as a later launch through LoginScreens and sends a navigation action for the
 * language page. It taps the second language in the list and then the continue button, and checks
 * that the saved language is hi. Each step is settled through LoginScreens.settle, and the page is
 * searched for in the front activity that settle returns.
 */
package com.flipkart.shopsy.newmultiwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.datahandler.loadingactions.LoginScreens;
import com.flipkart.shopsy.utils.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The language page opened from home: picking Hindi and continuing switches the app's language. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.newmultiwidget"}, qualifiers = "w411dp-h891dp")
public class LanguageSwitchTest {

    @Test
    public void pickingALanguageSwitchesTheApp() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = LoginScreens.start(server.baseUrl());
            home.onBackPressed();
            LoginScreens.settle(home);
            // A NAVIGATION action to the multiWidgetPage /vernacular-home-store with screenName
            // chooselanguage, routed as if from the home page.
            RenderableAction choose = new RenderableAction();
            choose.type = "NAVIGATION";
            choose.screenType = "multiWidgetPage";
            choose.url = "/vernacular-home-store";
            choose.params.put("screenName", "chooselanguage");
            ActionRouter.performAction(choose, home, PageTypeUtils.HomePage, null);
            Activity front = LoginScreens.settle(home);
            VernacularFragment page = null;
            // Keeps the last VernacularFragment found; page stays null if none is shown.
            for (Fragment fragment : ((HomeFragmentHolderActivity) front).getSupportFragmentManager().getFragments()) {
                page = fragment instanceof VernacularFragment ? (VernacularFragment) fragment : page;
            }
            assertNotNull(page);
            RecyclerView languages = page.requireView().findViewById(R.id.rv_language_list);
            // An exact 800 by 1600 measure and layout makes the RecyclerView create its view
            // holders; without a layout, findViewHolderForAdapterPosition would return null.
            languages.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            languages.layout(0, 0, 800, 1600);
            // Position 1 is the row the assertion below expects to select hi.
            languages.findViewHolderForAdapterPosition(1).itemView.performClick();
            View next = page.requireView().findViewById(R.id.action_but);
            next.performClick();
            // Settling the front activity runs the work the tap queued before the selected
            // language is read.
            LoginScreens.settle(front);
            assertEquals("hi", LocaleHelper.getSelectedLanguage(RuntimeEnvironment.getApplication()));
        } finally {
            server.stop();
        }
    }
}
