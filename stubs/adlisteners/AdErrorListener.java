// Stand-in for the VAST/VMAP ads SDK's error listener and error (the SDK is served by no registry).
package adlisteners;

import adenums.AdErrorType;

public interface AdErrorListener {
    void onAdError(AdError error);

    final class AdError {
        private final AdErrorType type;
        private final String message;

        public AdError(AdErrorType type, String message) {
            this.type = type;
            this.message = message;
        }

        public AdErrorType getType() { return type; }

        public String getMessage() { return message; }
    }
}
