/*
 * Builds q_2.a_2<BridgeCallbacks> sources, each an ExtractorSource over a new SessionStore and the
 * one extractor list given at construction; the two factory methods differ only in whether the
 * SessionStore receives an initial value.
 */
package app.player;

import com.google.android.exoplayer2.upstream.q_2;

import app.extractor.Extractor;
import app.extractor.ExtractorSource;

import java.util.Collections;
import java.util.List;

public final class DefaultExtractorFactory implements CrossPlatformVM {
    private final List<Extractor> extractors;

    public DefaultExtractorFactory() {
        // The no-argument form passes an immutable empty list.
        this(Collections.<Extractor>emptyList());
    }

    public DefaultExtractorFactory(List<Extractor> extractors) {
        this.extractors = extractors;
    }

    @Override
    public q_2.a_2<BridgeCallbacks> createSource(
            LayoutParamsAdapter initialValue) {
        return new ExtractorSource<>(new SessionStore(initialValue), extractors);
    }

    @Override
    public q_2.a_2<BridgeCallbacks> createDefaultSource() {
        return new ExtractorSource<>(new SessionStore(), extractors);
    }
}
