// Stand-in for the VAST/VMAP ads SDK's error types (the SDK is served by no registry).
package adenums;

public enum AdErrorType {
    AD_ERROR, UNKNOWN_ERROR, AD_REQUEST_NETWORK_FAILURE, VAST_SCHEMA_VALIDATION_ERROR,
    VAST_XML_PARSING_ERROR, EMPTY_VAST_RESPONSE, INTERNAL_ERROR, NO_MEDIA_URL, NO_AD
}
