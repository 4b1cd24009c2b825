/*
 * Groups a Context, a module name and a bundle URL into one request value.
 */
package app.bundle

import android.content.Context

internal class BundleRequest(
    val context: Context,
    val module: String,
    val bundleUrl: String
)
