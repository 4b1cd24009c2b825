/*
 * Extension functions that read install status codes as Ints, naming them and testing for a
 * finished download.
 */
package app.appupdate

import com.google.android.play.core.install.model.InstallStatus

/**
 * Any code not listed, such as InstallStatus.UNKNOWN, maps to "TRIGGERED".
 */
fun @receiver:InstallStatus Int.getInstallStateName(): String {
  return when (this) {
    InstallStatus.DOWNLOADED -> "DOWNLOADED"

    InstallStatus.CANCELED -> "CANCELLED"

    InstallStatus.DOWNLOADING -> "DOWNLOADING"

    InstallStatus.FAILED -> "FAILED"

    InstallStatus.INSTALLED -> "INSTALLED"

    InstallStatus.INSTALLING -> "INSTALLING"

    InstallStatus.PENDING -> "PENDING"

    else -> "TRIGGERED"
  }
}

/**
 * True only for the DOWNLOADED status.
 */
fun @receiver:InstallStatus Int.updateDownloaded(): Boolean {
  return this == InstallStatus.DOWNLOADED
}
