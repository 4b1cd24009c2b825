/*
 * Holds one lazily created PlayerGroupController in a public companion field; the synchronized
 * getter creates it on the first call and returns the same instance afterwards.
 */
package player

import video.playback.PlayerGroupController

class PlayerGroupManagerProvider private constructor() : PlayerGroupController() {
    companion object {
        var playerGroupManager: PlayerGroupController? = null

        @Synchronized
        fun getInstance(): PlayerGroupController {
            return playerGroupManager ?: run {
                playerGroupManager = PlayerGroupController()
                playerGroupManager!!
            }
        }
    }
}
