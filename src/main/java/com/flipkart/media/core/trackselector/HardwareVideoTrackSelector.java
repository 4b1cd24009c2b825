package com.flipkart.media.core.trackselector;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Track selector for picking the video {@link TrackGroup} which can be decoded in hardware.
 * For other tracks {@link DefaultTrackSelector} is used
 */
public class HardwareVideoTrackSelector extends DefaultTrackSelector {

    public HardwareVideoTrackSelector() {
        super();
    }

    public HardwareVideoTrackSelector(ExoTrackSelection.Factory trackSelectionFactory) {
        super(trackSelectionFactory);
    }

    // The player hands its bandwidth meter to the adaptive selection when it selects tracks.
    public HardwareVideoTrackSelector(BandwidthMeter bandwidthMeter) {
        super(new AdaptiveTrackSelection.Factory());
    }

    @Override
    protected ExoTrackSelection.Definition selectVideoTrack(
            TrackGroupArray groups,
            int[][] formatSupport,
            int mixedMimeTypeAdaptationSupports,
            Parameters params,
            boolean enableAdaptiveTrackSelection) throws ExoPlaybackException {
        // Only the picked group reaches the default selection, so adaptation happens only within
        // that group.
        return super.selectVideoTrack(
                pickHardwareTrackGroup(groups),
                formatSupport,
                mixedMimeTypeAdaptationSupports,
                params,
                enableAdaptiveTrackSelection);
    }

    /**
     * Narrows the groups to the one whose first format has the highest-scoring hardware decoder. A
     * null, empty or single-group input is returned as is. If no group scores above zero, group 0 is
     * kept.
     */
    private TrackGroupArray pickHardwareTrackGroup(TrackGroupArray groups) {

        if (groups == null || groups.length <= 1) {
            return groups;
        }

        int selectedIndex = 0;
        int score = 0;
        for (int index = 0; index < groups.length; index++) {
            TrackGroup trackGroup = groups.get(index);

            try {
                // Only the first format's MIME type decides the score for the whole group.
                MediaCodecInfo mediaCodecInfo = MediaCodecUtil.getDecoderInfo(trackGroup.getFormat(0).sampleMimeType, false, false);

                int trackScore = getVideoHardwareDecoderScore(mediaCodecInfo);

                // Strict comparison, so on a tie the earlier group is kept.
                if (trackScore > score) {
                    selectedIndex = index;
                    score = trackScore;
                }

            } catch (MediaCodecUtil.DecoderQueryException decoderQueryException) {
                // A failed decoder query leaves the score unchanged, and the loop goes on to the
                // next group.
                logDecoderException(decoderQueryException);
            }
        }

        return new TrackGroupArray(groups.get(selectedIndex));
    }

    /**
     * Ranks VP9 3, HEVC 2, AVC 1, else 0 (null or not hardware accelerated). The first matching
     * substring wins. Subclasses may override to change the preference.
     */
    protected int getVideoHardwareDecoderScore(MediaCodecInfo codecInfo) {
        final int NO_SUPPORT = 0;
        final int AVC_SUPPORT = 1;
        final int HEVC_SUPPORT = 2;
        final int VP9_SUPPORT = 3;

        if (codecInfo != null && codecInfo.hardwareAccelerated) {
            String codecName = codecInfo.mimeType;

            if (codecName.contains("avc")) {
                return AVC_SUPPORT;
            } else if (codecName.contains("hevc")) {
                return HEVC_SUPPORT;
            } else if (codecName.contains("vp9")) {
                return VP9_SUPPORT;
            }
        }
        return NO_SUPPORT;
    }

    // Does nothing by default; subclasses may log the failure.
    protected void logDecoderException(MediaCodecUtil.DecoderQueryException decoderQueryException) {
    }
}
