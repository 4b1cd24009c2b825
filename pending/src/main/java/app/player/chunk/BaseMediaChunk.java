package app.player.chunk;

import app.spec.BridgeCallbacks;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * An abstract base class for chunks corresponding to media samples.
 * <p>
 * Subclasses call {@link #init(ChunkOutputTracks)} to set the chunk's output.
 */
public abstract class BaseMediaChunk extends ComplianceManager {

    /**
     * Start time passed in addition to the chunk's own start time, in microseconds.
     */
    public final long clippedStartTimeUs;

    /**
     * End time passed in addition to the chunk's own end time, in microseconds.
     */
    public final long clippedEndTimeUs;

    /**
     * Both fields stay null until init() runs.
     */
    private ChunkOutputTracks trackOutput;
    private int[] trackIndices;

    /**
     * @param dataSource           The source from which the data should be loaded.
     * @param dataSpec             Defines the data to be loaded.
     * @param trackFormat          The format of the track.
     * @param trackSelectionReason The reason this chunk was selected.
     * @param trackSelectionData   Optional data associated with the selection of this chunk.
     * @param startTimeUs          The start time of the media contained by the chunk, in microseconds.
     * @param endTimeUs            The end time of the media contained by the chunk, in microseconds.
     * @param clippedStartTimeUs   See {@link #clippedStartTimeUs}.
     * @param clippedEndTimeUs     See {@link #clippedEndTimeUs}.
     * @param chunkIndex           The index of the chunk.
     */
    public BaseMediaChunk(DataSource dataSource, BridgeCallbacks dataSpec,
                          Format trackFormat, int trackSelectionReason,
                          Object trackSelectionData, long startTimeUs, long endTimeUs, long clippedStartTimeUs,
                          long clippedEndTimeUs, long chunkIndex) {
        // The parent receives the unclipped times. Only this class keeps the clipped bounds.
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, chunkIndex);
        this.clippedStartTimeUs = clippedStartTimeUs;
        this.clippedEndTimeUs = clippedEndTimeUs;
    }

    /**
     * Returns the index recorded for the track output at the given position when the chunk was initialized.
     */
    public final int getTrackIndex(int index) {
        // Valid only after init(). The index must be below the number of sample queues in the
        // output.
        return trackIndices[index];
    }

    /**
     * Initializes the chunk for loading, setting the {@link ChunkOutputTracks} that will receive samples as
     * they are loaded.
     *
     * @param output The {@link ChunkOutputTracks} that will receive the loaded samples.
     */
    public void init(ChunkOutputTracks output) {
        // The indices are a snapshot taken here, so later changes in the queues are not seen.
        // Calling init again replaces both the output and the snapshot.
        trackOutput = output;
        trackIndices = output.getTrackIds();
    }

    /**
     * Returns the {@link ChunkOutputTracks} that samples are loaded to.
     */
    protected final ChunkOutputTracks getOutput() {
        return trackOutput;
    }

}
