/*
 * Runs the zenlevia sound lifecycle: initZenleviaFiles compares the stored files version with the
 * config, then either downloads every file or downloads only the missing ones, and sounds are
 * loaded once no file is missing. Downloads are tracked by id, and a receiver on the application
 * context waits for DownloadManager completions and rechecks the files when none are pending.
 * ready is what callers check before playing, and release clears it so the next initZenleviaFiles
 * reloads.
 */
package zenlevia

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.SoundPool
import android.net.Uri
import android.os.Environment
import com.flipkart.android.configmodel.ZenleviaConfig
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.utils.DownloadUtils
import com.flipkart.shopsy.utils.zenlevia.Zenlevia
import java.io.File
import java.util.EnumMap
import java.util.HashSet

/**
 * Keeps the zenlevia files in app-specific external storage and loads all of them into one
 * SoundPool. Files are downloaded when missing or when the configured version changes. Nothing
 * plays until every file exists.
 */
class ZenleviaPlayer(context: Context, private val zenleviaConfig: ZenleviaConfig) {

    /**
     * Replaced by loadSounds on each load, and the ids it writes into soundIds refer to the pool
     * created in that call.
     */
    private var soundPool: SoundPool

    private val soundIds = EnumMap<Zenlevia, Int>(Zenlevia::class.java)

    /**
     * Only ids greater than zero are added, so a completion intent without an id, read as 0,
     * removes nothing.
     */
    private val pendingDownloadIds = HashSet<Long>()

    private var ready = false
    private var downloadReceiver: BroadcastReceiver? = null

    val isReady: Boolean
        get() = ready

    init {
        soundPool = createSoundPool()
        initZenleviaFiles(context)
    }

    fun release() {
        soundPool.release()
        ready = false
    }

    fun playZenlevia(zenlevia: Zenlevia) {
        // An zenlevia that has not been loaded is skipped without error.
        soundIds[zenlevia]?.let {
            // Full volume on both channels, priority 1, no loop and normal rate; with one stream
            // allowed, a new play can stop the sound already playing.
            soundPool.play(it, 1f, 1f, 1, 0, 1f)
        }
    }

    private fun isExternalStorageAvailable(context: Context): Boolean {
        // Using getExternalFilesDir will return non null if there is a writable external storages dedicated for this package
        return context.getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS) != null
    }

    private fun loadZenleviaFiles(context: Context) {
        var allZenleviaFilesExist = true
        for (zenlevia in Zenlevia.values()) {
            // A missing file starts its download but the loop continues, so every missing file is
            // requested in the same pass.
            val zenleviaFile = File(context.getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS),
                    zenlevia.zenleviaIdentifier + zenleviaConfig.zenleviaFileExtension)
            if (!zenleviaFile.exists()) {
                allZenleviaFilesExist = false
                downloadZenlevia(context, zenlevia)
            }
        }
        if (allZenleviaFilesExist) {
            loadSounds(context)
        }
    }

    private fun downloadAllEarcons(context: Context) {
        for (zenlevia in Zenlevia.values()) {
            downloadZenlevia(context, zenlevia)
        }
    }

    private fun downloadZenlevia(context: Context, zenlevia: Zenlevia) {
        // One receiver serves a whole batch of downloads; it is created and registered only when
        // none is active.
        if (downloadReceiver == null) {
            downloadReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    onDownloadComplete(context, intent)
                }
            }
            context.applicationContext.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
        // A zenlevia with no URL in the config starts no download, so its file stays missing and
        // loadSounds keeps being skipped.
        zenleviaConfig.urls[zenlevia.zenleviaIdentifier]?.let {
            val downloadId = DownloadUtils.downloadFileToAppDirectory(context, Environment.DIRECTORY_NOTIFICATIONS,
                    zenlevia.zenleviaIdentifier + zenleviaConfig.zenleviaFileExtension,
                    it
            )
            if (downloadId > 0)
                pendingDownloadIds.add(downloadId)
        }
    }

    private fun createSoundPool(): SoundPool {
        val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        return SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(1)
                .build()
    }


    private fun onDownloadComplete(context: Context, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
        pendingDownloadIds.remove(id)
        downloadReceiver?.let {
            // Only after the last tracked download completes is the receiver removed and the files
            // checked again; if a file is still missing, that check requests it again.
            if(pendingDownloadIds.size == 0) {
                context.applicationContext.unregisterReceiver(it)
                loadZenleviaFiles(context)
                downloadReceiver = null
            }
        }
    }

    private fun loadSounds(context: Context) {
        // Without an external files directory this returns before touching ready, so the player
        // stays not ready.
        val zenleviaFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS) ?: return
        // Create a new soundPool to remove previously loaded sounds
        soundPool = createSoundPool()
        for (zenlevia in Zenlevia.values()) {
            val uri = Uri.Builder().path(zenleviaFilesDir.absolutePath)
                    .appendPath(zenlevia.zenleviaIdentifier + zenleviaConfig.zenleviaFileExtension)
                    .build()
            // The stored value is the SoundPool sound id that playZenlevia passes to play.
            soundIds[zenlevia] = soundPool.load(uri.path, 1)
        }
        ready = true
    }

    private fun isZenleviaVersionOutdated(): Boolean {
        val isOutdated = AppPreferences.instance().getZenleviaFilesVersion() != zenleviaConfig.zenleviaVersion
        // The new version is saved before any download finishes, so the next call sees it as
        // current and goes to loadZenleviaFiles, which fetches only files still missing.
        AppPreferences.instance().edit().setZenleviaFilesVersion(zenleviaConfig.zenleviaVersion).apply()
        return isOutdated
    }

    fun initZenleviaFiles(context: Context) {
        if (!isExternalStorageAvailable(context)) {
            return
        }

        if(isZenleviaVersionOutdated()) {
            downloadAllEarcons(context)
        } else {
            loadZenleviaFiles(context)
        }
    }

}
