/*
 * The fetch helper points the service helper at a base URL, runs BinaryDownloader's fetch of the
 * config for all bundles in a coroutine, and returns the resulting index. It idles the main looper
 * until the coroutine completes. The test reads the bundle names and one bundle's metadata from
 * the server's answer. It then stops the server and fetches again, expecting an index that lists
 * no bundles.
 */
package com.flipkart.shopsy.binaryfilemanager

import android.os.Looper
import android.provider.Settings
import app.model.index.GroupIndex
import binaryfiles.DownloadTracker
import com.flipkart.shopsy.init.FlipkartApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The bundle server's config: each bundle it holds with its version, URL and checksum; when it can't be reached, the app's own config, which holds none. */
@RunWith(RobolectricTestRunner::class)
class BinaryDownloaderTest {

    private fun fetch(baseUrl: String): GroupIndex? {
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID is written into secure settings first, so that the value is the same
        // on every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a1e0c3b9d2f4e61")
        FlipkartApplication.getMAPIServiceHelper().changeBaseUrl(baseUrl, false)
        val index = GlobalScope.async { BinaryDownloader(app).fetchServerConfigForAllBundles() }
        // Robolectric runs main-looper work only when the looper is idled. Without this loop, a
        // coroutine waiting on that looper would never complete.
        while (!index.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return runBlocking { index.await() }
    }

    @Test
    fun theServerAnswersItsBundlesAndTheAppsOwnConfigNone() {
        val server = StandInServer.start(0)
        try {
            val index = fetch(server.baseUrl())!!
            assertEquals(listOf("homepage", "multiWidget"), DownloadTracker.getListOfBundleNames(index))
            // Asked with version 0, the metadata is expected to hold version 1, a URL under the
            // base URL, a 32-character checksum and no patch URL.
            val next = DownloadTracker.generateBundleMetaData(index, "multiWidget", 0)!!
            assertEquals(1, next.bundleVersion)
            assertEquals(server.baseUrl() + "bundles/multiWidget.js", next.bundleUrl)
            assertEquals(32, next.bundleChecksum.length)
            assertNull(next.patchUrl)
            assertNull(DownloadTracker.generateBundleMetaData(index, "unknownPage", null))
        } finally {
            server.stop()
        }
        // The server is already stopped here, yet the fetch still returns an index, and that index
        // has an empty name list.
        val offline = fetch(server.baseUrl())
        assertNotNull(offline)
        assertTrue(DownloadTracker.getListOfBundleNames(offline!!)!!.isEmpty())
    }
}
