/*
 * Receives ChunkLoadListener's two load milestones: each playlist load and the first video chunk.
 */
package player.events

interface VideoPlayEventCallback {
    fun onPlaylistFileLoad()
    fun onFirstVideoChunkLoad()
}
