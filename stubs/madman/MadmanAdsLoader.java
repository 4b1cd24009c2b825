// Stand-in for the VAST/VMAP ads SDK's ExoPlayer ads loader (the SDK is served by no registry): it
// fills no ad, so each request reports an empty response and the content plays with no ad breaks.
package madman;

import adenums.AdErrorType;
import adlisteners.AdErrorListener;
import adlisteners.AdEventHandler;
import adlisteners.ManagerLoadListener;
import ads.layout.AdLayoutConfig;
import android.content.Context;
import android.net.Uri;
import app.logging4.LogSink;
import com.flipkart.madman.okhttp.extension.OkHttpExtension;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class MadmanAdsLoader implements AdsLoader {
    private final AdErrorListener errorListener;

    private MadmanAdsLoader(AdErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override public void setPlayer(Player player) {}

    @Override public void release() {}

    @Override public void setSupportedContentTypes(int... contentTypes) {}

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        // Reports at once a playback state with no ad groups, then an empty-response error,
        // without fetching the ad tag, whereas the real loader first requests and parses the
        // VAST/VMAP response.
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
        if (errorListener != null) {
            errorListener.onAdError(new AdErrorListener.AdError(AdErrorType.EMPTY_VAST_RESPONSE, "no ad filled"));
        }
    }

    @Override public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}

    @Override public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {}

    public static final class Builder {
        private AdErrorListener errorListener;

        /**
         * The context and network extension are ignored here, as are the event, load, view and
         * logger settings below; only the error listener is kept.
         */
        public Builder(Context context, OkHttpExtension network) {}

        public Builder setAdErrorListener(AdErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public Builder setAdEventListener(AdEventHandler listener) { return this; }

        public Builder setAdLoadListener(ManagerLoadListener listener) { return this; }

        public Builder setAdViewBinder(AdLayoutConfig config) { return this; }

        public Builder setLogger(LogSink logger) { return this; }

        public MadmanAdsLoader buildForAdUri(Uri adUri) { return new MadmanAdsLoader(errorListener); }

        public MadmanAdsLoader buildForAdsResponse(String adsResponse) { return new MadmanAdsLoader(errorListener); }
    }
}
