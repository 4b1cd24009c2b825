/*
 * Checks how BinaryFileManager syncs one bundle against an in-memory ChunkDataSource. Each test
 * changes that server's fields between calls to the blocking sync helper. It then reads the
 * returned BundleResult, the bundle file's text and the manager's stored version. The server's
 * download counter shows whether a sync fetched bytes or reused the bundle already on the device.
 */
package binaryfile.manager

import app.bundle.BundleError
import app.bundle.BundleMetaData
import app.bundle.BundleResult
import app.chunks.ChunkDataSource
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bundle manager's rules: a newer server version is downloaded, the same one is not, and a failed or corrupt download keeps the old bundle. */
@RunWith(RobolectricTestRunner::class)
class BinaryFileManagerTest {

    /** The server's one bundle: its version (null: none), its bytes, whether its download works and the checksum it announces. */
    private class Server(var version: Int?, var bytes: ByteArray, var downloads: Boolean = true, var checksum: String? = null) : ChunkDataSource {
        /**
         * Counts every downloadData call, failed ones included, so a test can tell a reused bundle
         * from a fetched one.
         */
        var downloaded = 0

        override suspend fun downloadData(chunkId: String): BundleResult.Downloaded {
            downloaded++
            return if (downloads) BundleResult.Stream(ByteArrayInputStream(bytes)) else BundleResult.Failure(BundleError.DOWNLOAD)
        }

        /**
         * With version null the ?.let yields null, so no config is returned. Otherwise the
         * announced checksum defaults to the lowercase hex MD5 of the current bytes, where 16
         * digest bytes give 32 hex digits, so an intact download matches it.
         */
        override suspend fun getServerConfig(moduleChunkId: String, targetMainBundleVersion: Int?) = version?.let {
            BundleResult.ServerConfig(BundleMetaData(it, "http://bundles.example/$it/multiWidget.js",
                checksum ?: MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { b -> "%02x".format(b) }))
        }
    }

    private val server = Server(1, "v1".toByteArray())
    private val manager = BinaryFileManager(RuntimeEnvironment.getApplication(), server)

    /**
     * syncBundle is a suspend function, so runBlocking waits for it; every call asks for the
     * "multiWidget" module with no target version.
     */
    private fun sync() = runBlocking { manager.syncBundle("multiWidget", null) }

    @Test
    fun aNewerVersionIsDownloadedAndTheSameVersionIsNot() {
        val first = sync() as BundleResult.Success
        assertEquals(1, first.version)
        assertEquals("v1", first.bundleFile.readText())
        assertEquals(1, manager.getCurrentVersion("multiWidget"))

        val again = sync() as BundleResult.Success
        assertEquals(1, again.version)
        // Still 1 after two syncs, because the second saw the same version and did not download
        // again.
        assertEquals(1, server.downloaded)

        server.version = 2
        server.bytes = "v2".toByteArray()
        val next = sync() as BundleResult.Success
        assertEquals(2, next.version)
        assertEquals("v2", next.bundleFile.readText())
        assertEquals(2, manager.getCurrentVersion("multiWidget"))
        // Moving to version 2 removes the version 1 file.
        assertFalse(first.bundleFile.exists())
    }

    @Test
    fun aFailedOrCorruptDownloadKeepsTheOldBundle() {
        val first = sync() as BundleResult.Success
        server.version = 2
        server.downloads = false
        // Version 2 is announced but its download fails, yet the result is still a Success naming
        // the version 1 file.
        val failed = sync() as BundleResult.Success
        assertEquals(first.bundleFile, failed.bundleFile)
        assertEquals(1, failed.version)

        server.downloads = true
        // A 32-hex-digit checksum that the test expects not to match the digest of "v2", so the
        // downloaded bytes are rejected.
        server.checksum = "0123456789abcdef0123456789abcdef"
        val corrupt = sync() as BundleResult.Success
        assertEquals(first.bundleFile, corrupt.bundleFile)
        assertEquals("v1", corrupt.bundleFile.readText())
        assertEquals(1, manager.getCurrentVersion("multiWidget"))
    }

    @Test
    fun noBundleOnTheServerOrTheDeviceIsNoBundle() {
        server.version = null
        val none = sync() as BundleResult.Failure
        assertEquals(BundleError.NO_BUNDLE, none.errorType)
        assertNull(manager.getCurrentVersion("multiWidget"))
        // With no server config there is nothing to fetch, so downloadData is never reached.
        assertTrue(server.downloaded == 0)
    }
}
