/*
 * Supplies the homepage bundle as a file in the app's files directory, unpacking the
 * Brotli-compressed asset homepage.ota.br into homepage.ota on first use. getAssetBundleDetails
 * runs that step, then returns the file path together with the version from
 * AssetReactConfigManager.
 */
package app.config

import android.content.Context
import binaryfiles.AssetReactConfigManager
import org.brotli.dec.BrotliInputStream
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated
import reporting.BundleProvider.StoredBundle
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class HomepageBundleConfig : AssetBundleConfig() {
    override fun getAssetBundleDetails(): StoredBundle {
        val context: Context = FlipkartApplication.getAppContext()
        uncompressHpBundle(context)
        return StoredBundle(context.filesDir.toString() + "/homepage.ota", AssetReactConfigManager.getAssetHomepageVersion(0))
    }

    // Decompresses the bundled Brotli asset into the files directory once
    fun uncompressHpBundle(context: Context) {
        val hpFile = File(context.filesDir, "homepage.ota")
        // Any existing file is taken as complete; the catch below deletes partial output, which
        // keeps this check meaningful.
        if (hpFile.exists()) {
            return
        }

        AppPerfTrackerConsolidated(context)
            .startTrace("HP_BUNDLE_DECOMPRESSION_TRACE")
        val inputStream: InputStream = context.assets.open("homepage.ota.br")
        try {
            val brotliInputStream = BrotliInputStream(inputStream)
            FileOutputStream(hpFile).use { outputStream ->
                var data = brotliInputStream.read()
                // read returns one decompressed byte at a time and -1 at the end of the stream.
                while (data > -1) {
                    outputStream.write(data)
                    data = brotliInputStream.read()
                }
            }
        } catch (e: Exception) {
            // Deleting the partial file makes the next call decompress again; the exception is
            // then rethrown to the caller.
            hpFile.delete()
            throw e
        } finally {
            inputStream.close()
        }
    }

    override fun getOverrideBundleName(): String {
        return "homepage"
    }
}
