package app.player.chunk;

import app.util.Assertions;
import app.util.ParsableByteArray;

import android.util.SparseArray;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

import java.io.IOException;

import app.extractor.Extractor;
import app.extractor.ExtractorInput;
import app.extractor.ExtractorOutput;
import app.extractor.SeekMap;
import app.extractor.TrackOutput;

/**
 * {@link ExtractorOutput} implementation that outputs to multiple {@link TrackOutput}
 * instances (one per track id).
 * <p>
 * The {@link TrackOutput}s are bound via a call to
 * {@link #initialize(TrackOutputProvider, long, long)}.
 */
public final class ChunkExtractorOutput
        implements ExtractorOutput {

    /**
     * Tracks of this type get primaryFormat merged into their formats.
     */
    private final int trackType;
    private final Format primaryFormat;
    private final SparseArray<BindableTrackOutput> trackOutputs;

    private boolean prepared;
    /**
     * The extractor instance.
     */
    public final Extractor extractor;
    private TrackOutputProvider outputProvider;
    /**
     * Holds the end time of the last initialize. Tracks created later use it as their cut-off.
     */
    private long positionUs;
    private Format[] trackFormats;
    private SeekMap seekMap;

    /**
     * @param extractor The {@link Extractor} instance to which output operations should be proxied.
     * @param trackType The type of the primary track.
     * @param primaryFormat A {@link Format} for which the chunk is extracting data.
     */
    public ChunkExtractorOutput(Extractor extractor, int trackType, Format primaryFormat) {
        this.extractor = extractor;
        this.trackType = trackType;
        this.primaryFormat = primaryFormat;
        trackOutputs = new SparseArray<>();
    }

    public Format[] getTrackFormats() {
        return trackFormats;
    }

    public SeekMap getSeekMap() {
        return seekMap;
    }

    /**
     * Initializes the chunk index to output samples to {@link TrackOutput} instances
     * provided by the {@code trackOutputProvider}.
     *
     * @param trackOutputProvider The {@link TrackOutputProvider}.
     * @param startTimeUs The start position in microseconds.
     * @param endTimeUs The end position in microseconds.
     */
    public void initialize(
            TrackOutputProvider trackOutputProvider, long startTimeUs, long endTimeUs) {
        // Set before extractor.init, because tracks it creates from inside init read the provider
        // and position.
        this.outputProvider = trackOutputProvider;
        this.positionUs = endTimeUs;
        if (!prepared) {
            extractor.init(this);
            // On first use, a seek happens only when a start time is known.
            if (startTimeUs != C.TIME_UNSET) {
                extractor.seek(0, startTimeUs);
            }
            prepared = true;
        } else {
            // On reuse the extractor is always rewound. An unset start time seeks to 0.
            extractor.seek(0, startTimeUs == C.TIME_UNSET ? 0 : startTimeUs);
            // Existing tracks move to the new provider and take the new end time as their cut-off.
            for (int i = 0; i < trackOutputs.size(); i++) {
                trackOutputs.valueAt(i).bindOutput(trackOutputProvider, endTimeUs);
            }
        }
    }

    /**
     * The provider of {@link TrackOutput} instances.
     */
    public interface TrackOutputProvider {

        /**
         * Provides the {@link TrackOutput} corresponding to the given track id and type.
         *
         * @param trackId The id of the track.
         * @param type The type of the track.
         */
        TrackOutput createTrackOutput(int trackId, int type);

    }

    @Override
    public TrackOutput track(int id, int type) {
        // Repeated ids return the same output.
        BindableTrackOutput trackOutput = trackOutputs.get(id);
        if (trackOutput == null) {
            // New tracks are allowed only until endTracks() has run.
            Assertions.checkState(trackFormats == null);
            trackOutput =
                    new BindableTrackOutput(id, type, type == trackType ? primaryFormat : null);
            trackOutput.bindOutput(outputProvider, positionUs);
            trackOutputs.put(id, trackOutput);
        }
        return trackOutput;
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        this.seekMap = seekMap;
    }

    @Override
    public void endTracks() {
        // SparseArray keeps keys sorted, so formats follow ascending track id. An entry is null if
        // that track has not seen a format yet.
        Format[] trackFormats = new Format[trackOutputs.size()];
        for (int i = 0; i < trackOutputs.size(); i++) {
            trackFormats[i] = trackOutputs.valueAt(i).format;
        }
        this.trackFormats = trackFormats;
    }

    /**
     * Forwards to a replaceable delegate. It switches to a discarding output once samples pass the
     * cut-off time.
     */
    private static final class BindableTrackOutput implements TrackOutput {

        private final int trackId;
        private final int trackType;
        private final Format fallbackFormat;
        private final app.extractor.DummyTrackOutput dummyOutput;

        public Format format;
        private TrackOutput delegate;
        private long pendingTimeUs;

        public BindableTrackOutput(int trackId, int trackType, Format fallbackFormat) {
            this.trackId = trackId;
            this.trackType = trackType;
            this.fallbackFormat = fallbackFormat;
            this.dummyOutput = new app.extractor.DummyTrackOutput();
        }

        public void bindOutput(TrackOutputProvider outputProvider, long pendingTimeUs) {
            // Without a provider, data is discarded and the old cut-off is kept.
            if (outputProvider == null) {
                delegate = dummyOutput;
                return;
            }
            this.pendingTimeUs = pendingTimeUs;
            delegate = outputProvider.createTrackOutput(trackId, trackType);
            // The known format is replayed so a new delegate learns it before any samples.
            if (format != null) {
                delegate.format(format);
            }
        }

        @Override
        public int sampleData(ExtractorInput input, int length, boolean allowEndOfInput)
                throws IOException, InterruptedException {
            return delegate.sampleData(input, length, allowEndOfInput);
        }

        @Override
        public void sampleData(ParsableByteArray data, int length) {
            delegate.sampleData(data, length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput.CryptoData cryptoData) {
            // For example, with a cut-off of 10,000,000 µs a sample at 9,999,000 passes on. From
            // one at 10,000,000 onwards, everything is discarded until the next bind.
            if (pendingTimeUs != C.TIME_UNSET && timeUs >= pendingTimeUs) {
                delegate = dummyOutput;
            }
            delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
        }

        @Override
        public void format(Format format) {
            // Only the primary track type has a fallback, so other tracks keep the extractor's
            // format unchanged.
            this.format = fallbackFormat != null ? format.copyWithManifestFormatInfo(fallbackFormat)
                    : format;
            delegate.format(this.format);
        }

    }

}
