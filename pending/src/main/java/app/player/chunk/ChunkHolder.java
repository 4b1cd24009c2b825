package app.player.chunk;

/**
 * Holds a {@link LoadableChunk},
 * and whether the chunk is being loaded.
 */
public final class ChunkHolder {

    /**
     * The chunk.
     */
    public LoadableChunk chunk;
    /**
     * Whether the chunk is being loaded.
     */
    public boolean loading;

    /**
     * Clears the holder.
     */
    public void clear() {
        // Resets both fields so the holder can be reused for the next chunk.
        chunk = null;
        loading = false;
    }

}
