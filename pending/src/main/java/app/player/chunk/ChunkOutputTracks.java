package app.player.chunk;

import app.extractor.TrackOutput;

import com.google.android.exoplayer2.source.SampleQueue;

/**
 * An implementation {@link ChunkExtractorOutput.TrackOutputProvider} that provides a fixed set of pre-prepared {@link TrackOutput}s.
 */
public final class ChunkOutputTracks implements ChunkExtractorOutput.TrackOutputProvider {

    /**
     * Parallel arrays: trackTypes[i] selects sampleQueues[i], so both must have the same length.
     */
    private final int[] trackTypes;
    private final SampleQueue[] sampleQueues;

    /**
     * @param trackTypes An array of track types.
     * @param sampleQueues An array of {@link SampleQueue}s to which samples belonging to the
     *     tracks will be written.
     */
    public ChunkOutputTracks(int[] trackTypes, SampleQueue[] sampleQueues) {
        // The arrays are kept as given, not copied.
        this.trackTypes = trackTypes;
        this.sampleQueues = sampleQueues;
    }

    // ChunkExtractorOutput.TrackOutputProvider implementation.

    @Override
    public TrackOutput createTrackOutput(int trackId, int type) {
        // trackId is ignored. The first queue of a matching type wins, so later queues of a
        // repeated type are never returned here.
        for (int i = 0; i < trackTypes.length; i++) {
            if (type == trackTypes[i]) {
                return sampleQueues[i];
            }
        }
        app.util.Log.w("BaseMediaChunkOutput", "Unmatched track of type: " + type);
        // Fall back to an output that discards the samples.
        return new app.extractor.DummyTrackOutput();
    }

    /**
     * Returns the current index of each sample queue; entries for null queues stay 0.
     */
    public int[] getTrackIds() {
        // The result has one entry per sample queue, in the same order.
        int[] trackIds = new int[sampleQueues.length];
        for (int i = 0; i < sampleQueues.length; i++) {
            if (sampleQueues[i] != null) {
                trackIds[i] = sampleQueues[i].t();
            }
        }
        return trackIds;
    }

    /**
     * Passes the given time to every non-null sample queue.
     *
     * @param chunkSampleTimeUs The time, in microseconds.
     */
    public void seekTo(long chunkSampleTimeUs) {
        // Null entries are skipped.
        for (SampleQueue sampleQueue : sampleQueues) {
            if (sampleQueue != null) {
                sampleQueue.H(chunkSampleTimeUs);
            }
        }
    }

}
