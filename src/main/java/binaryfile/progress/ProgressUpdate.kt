package binaryfile.progress

/**
 * One progress report of a module's bundle operation, with the versions known at that moment.
 */
data class ProgressUpdate(
    val module: String,
    val currentVersion: Int,
    val nextVersion: Int,
    val progress: ProgressStatus,
    val message: String?
)
