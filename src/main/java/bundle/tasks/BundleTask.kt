/*
 * Base for an asynchronous bundle step that uses a shared BundleTasks.
 */
package bundle.tasks

import app.bundle.BundleResult

abstract class BundleTask {
    abstract suspend fun execute() : BundleResult

    abstract val tasks : BundleTasks
}
