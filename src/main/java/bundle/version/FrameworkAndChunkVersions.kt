package bundle.version

/**
 * Encapsulates the framework and chunk versions
 *
 * The [frameworkVersion] field is the version of the framework
 * The [chunkVersions] field is a map of chunk names to versions
 */
data class FrameworkAndChunkVersions(val frameworkVersion: Int?, val chunkVersions: Map<String, Int>)
