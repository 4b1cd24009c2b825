package app.player.chunk;

/**
 * This class keeps none of the bounds, so subclasses that need them must store them.
 */
public abstract class BaseSeekMap implements ChunkRange {

    // The given bounds are not kept by this base class.
    public BaseSeekMap(long durationUs, long dataStartPosition) {
    }

}
