package start;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetRecyclerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * A link opened from outside the app, against the server stand-in. Its own sandbox (another
 * instrumentation set): the app keeps its store and client in statics for the life of its process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init"})
public class StartLinkTest {

    @Test
    public void linkOpensItsPage() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), server.baseUrl() + "search?q=shirt");
            boolean opened = false;
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                opened |= page instanceof MultiWidgetRecyclerFragment && "/search?q=shirt".equals(((MultiWidgetRecyclerFragment) page).getPageUrl())
                        && StartApp.texts(page.requireView()).contains("Round Neck Cotton T-Shirt");
            }
            assertTrue(opened);
        } finally {
            server.stop();
        }
    }
}
