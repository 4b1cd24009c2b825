package com.flipkart.shopsy.inappupdate

/***
 * this enum class contains all possible actions that can be performed using the inapp update manager
 *
 * ACTION_CHECK_UPDATE -> to check if any update is available or not
 * ACTION_START_UPDATE -> to start a new update session
 * ACTION_CANCEL_UPDATE -> to cancel an update
 * ACTION_DOWNLOAD_UPDATE -> to download an update
 * ACTION_INSTALL_PENDING_UPDATE -> to install a pending update
 */
enum class InAppUpdateActionType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes any value that
     * depends on ordinals.
     */
    ACTION_CHECK_UPDATE,
    ACTION_START_UPDATE,
    ACTION_CANCEL_UPDATE,
    ACTION_DOWNLOAD_UPDATE,
    ACTION_INSTALL_PENDING_UPDATE
}
