// Stand-in for the IMA SDK's AdError.
package com.google.ads.interactivemedia.v3.api;

/**
 * Unlike IMA's AdError, this stub keeps no error type, only code and message.
 */
public class AdError extends Exception {
    public enum AdErrorCode {
        INTERNAL_ERROR, VAST_MALFORMED_RESPONSE, UNKNOWN_AD_RESPONSE, VAST_LOAD_TIMEOUT, VAST_TOO_MANY_REDIRECTS,
        VIDEO_PLAY_ERROR, VAST_MEDIA_LOAD_TIMEOUT, VAST_LINEAR_ASSET_MISMATCH, OVERLAY_AD_PLAYING_FAILED,
        OVERLAY_AD_LOADING_FAILED, VAST_NONLINEAR_ASSET_MISMATCH, COMPANION_AD_LOADING_FAILED, UNKNOWN_ERROR,
        VAST_EMPTY_RESPONSE, FAILED_TO_REQUEST_ADS, VAST_ASSET_NOT_FOUND, ADS_REQUEST_NETWORK_ERROR, INVALID_ARGUMENTS,
        PLAYLIST_NO_CONTENT_TRACKING
    }

    private final AdErrorCode errorCode;

    public AdError(AdErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }
}
