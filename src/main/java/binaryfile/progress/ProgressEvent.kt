package binaryfile.progress

/**
 * The steps of a bundle operation, in the order they can happen.
 */
enum class ProgressEvent {
    START,
    FETCHING_SERVER_CONFIG,
    FETCHED_SERVER_CONFIG,
    DATA_REQUESTED,
    DOWNLOAD_INITIATED,
    DOWNLOAD_COMPLETE,
    DATA_RECEIVED,
    PATCHING,
    PATCHED,
    CONFIG_UPDATED,
    DATA_DELETED,
    LOCAL_CONFIG_RESET,
    SERVING
}
