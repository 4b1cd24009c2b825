// Stands in for the binary patch library of the bundle manager (`patcher.FilePatcher`), which no registry
// serves. Plain stand-in: its patch format is not known here, so no patch is applied and callers download
// the whole bundle instead.
package patcher

import java.io.File
import java.io.InputStream

object FilePatcher {
    /** Status of a patch that was not applied (1 means applied). */
    const val NOT_APPLIED = 0

    fun patchFast(source: InputStream, patch: InputStream, target: File): Int = NOT_APPLIED
}
