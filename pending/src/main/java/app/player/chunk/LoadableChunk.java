package app.player.chunk;

import android.net.Uri;

import app.spec.BridgeCallbacks;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.StatsDataSource;

import java.util.List;
import java.util.Map;

import app.util.Assertions;

/**
 * A {@link Loader.Loadable} for loading chunks.
 */
public abstract class LoadableChunk implements Loader.Loadable {

    /**
     * Every read goes through this wrapper, so getBytesLoaded counts only data read here.
     */
    protected final StatsDataSource statsDataSource;
    /**
     * The {@link BridgeCallbacks} that defines the chunk's data.
     */
    public final BridgeCallbacks dataSpec;
    /**
     * The type of the chunk.
     */
    public final int trackType;
    /**
     * The format of the track to which this chunk belongs.
     */
    public final Format trackFormat;
    /**
     * The reason this chunk was selected.
     */
    public final int trackSelectionReason;
    /**
     * Optional data associated with the selection of this chunk. May be null.
     */
    public final Object trackSelectionData;
    /**
     * The start time of the media contained by the chunk.
     */
    public final long startTimeUs;
    /**
     * The end time of the media contained by the chunk.
     */
    public final long endTimeUs;

    /**
     * @param dataSource          The source from which the data should be loaded.
     * @param dataSpec            Defines the data to be loaded.
     * @param type                See {@link #trackType}.
     * @param trackFormat         See {@link #trackFormat}.
     * @param trackSelectionReason See {@link #trackSelectionReason}.
     * @param trackSelectionData See {@link #trackSelectionData}.
     * @param startTimeUs         The start time of the media contained by the chunk.
     * @param endTimeUs           The end time of the media contained by the chunk.
     */
    public LoadableChunk(DataSource dataSource, BridgeCallbacks dataSpec,
                         int type, Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                         long startTimeUs, long endTimeUs) {
        // Fields are set once, here. Subclasses supply the load and cancel steps of
        // Loader.Loadable.
        this.statsDataSource = new StatsDataSource(dataSource);
        // A null dataSpec fails here, at construction, not later during loading.
        this.dataSpec = Assertions.checkNotNull(dataSpec);
        this.trackType = type;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    /**
     * Returns the number of bytes that have been loaded.
     */
    public final long getBytesLoaded() {
        return statsDataSource.getBytesRead();
    }

    /**
     * Returns the response headers reported by the underlying {@link StatsDataSource}.
     */
    public final Map<String, List<String>> getResponseHeaders() {
        return statsDataSource.h();
    }

    /**
     * Returns the uri reported by the underlying {@link StatsDataSource}.
     */
    public final Uri getUri() {
        return statsDataSource.g();
    }

    /**
     * Returns the duration of the chunk, the end time minus the start time.
     */
    public final long getDurationUs() {
        // For example, start 2,000,000 and end 6,000,000 give 4,000,000 µs, which is 4 s.
        return endTimeUs - startTimeUs;
    }

}
