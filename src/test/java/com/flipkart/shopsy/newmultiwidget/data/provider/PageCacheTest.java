package com.flipkart.shopsy.newmultiwidget.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.flipkart.shopsy.init.FlipkartApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The widget page cache: a page fetched once is stored in the provider with the time to live the server gave it. */
@RunWith(RobolectricTestRunner.class)
public class PageCacheTest {

    @Test
    public void aFetchedPageIsStoredWithItsTimeToLive() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            FlipkartApplication.getMAPIServiceHelper().changeBaseUrl(server.baseUrl(), false);
            ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
            Uri page = MultiWidgetContract.WidgetTable.getPageLoadUri("/search?q=shirt", "multi_widget", "/search?q=shirt");
            int rows = 0;
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && rows == 0; Thread.sleep(100)) {
                shadowOf(Looper.getMainLooper()).idle();
                try (Cursor cursor = resolver.query(page, null, null, null, null)) {
                    rows = cursor == null ? 0 : cursor.getCount();
                }
            }
            assertTrue(rows > 0);
            // the page's time to live is kept with it: within it the page is read from the cache
            try (Cursor screen = resolver.query(MultiWidgetContract.MultiWidgetScreenTable.multiWidgetScreenUri, new String[]{"page_ttl"},
                    "screen_name = ?", new String[]{"/search?q=shirt"}, null)) {
                assertTrue(screen.moveToFirst());
                assertEquals(300000, screen.getLong(0));
            }
        } finally {
            server.stop();
        }
    }
}
