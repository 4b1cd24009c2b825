/*
 * Collects notification tracking fields through chained setters and turns them into a
 * PNTrackingCargoPayload. The no-argument constructor marks the payload SUCCESS, while the
 * ErrorInfo constructor marks it FAILURE and carries the error.
 */
package com.flipkart.shopsy.notification

class NotificationBuilder {
    private var lib: Library? = null
    private var inWorkManager: Boolean? = null
    private var url: String? = null
    private var pnCount: Int? = null
    private var appVersion: String? = null
    private var appVersionCode: Int? = null
    /**
     * Fixed by whichever constructor is chosen and never changed by any setter.
     */
    private val status: Status
    /**
     * Stays null for a success builder and is passed to the payload as it is.
     */
    private var errorInfo: ErrorInfo? = null

    constructor() {
        this.status = Status.SUCCESS
    }

    constructor(errorInfo: ErrorInfo) {
        this.status = Status.FAILURE
        this.errorInfo = errorInfo
    }

    fun setLib(lib: Library): NotificationBuilder {
        this.lib = lib
        return this
    }

    fun setRunningOnWorkManager(inWorkManager: Boolean): NotificationBuilder {
        this.inWorkManager = inWorkManager
        return this
    }

    fun setUrl(url: String): NotificationBuilder {
        this.url = url
        return this
    }

    fun setPnCount(pnCount: Int): NotificationBuilder {
        this.pnCount = pnCount
        return this
    }

    fun setAppVersionName(appVersionName: String): NotificationBuilder {
        this.appVersion = appVersionName
        return this
    }

    fun setAppVersionCode(appVersionCode: Int): NotificationBuilder {
        this.appVersionCode = appVersionCode
        return this
    }

    fun build(): PNTrackingCargoPayload? {
        // Every field except errorInfo must be set. If any one is missing, for example when every
        // setter but setUrl was called, build returns null rather than throwing.
        return if (lib != null && inWorkManager != null && pnCount != null && appVersion != null && appVersionCode != null && url != null) {
            PNTrackingCargoPayload(
                status,
                lib!!,
                inWorkManager!!,
                url!!,
                pnCount!!,
                appVersion!!,
                appVersionCode!!,
                errorInfo = errorInfo
            )
        } else {
            null
        }
    }
}
