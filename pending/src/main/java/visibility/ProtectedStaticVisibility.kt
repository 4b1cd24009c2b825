/*
 * Protected-static visibility that keeps the inherited comparison and display rules but normalizes
 * to public.
 */
package visibility

import descriptors.Visibilities
import descriptors.Visibility

object ProtectedStaticVisibility : Visibility("protected_static", true) {
    override fun normalize(): Visibility {
        return Visibilities.Public
    }

    override val internalDisplayName: String
        get() = "protected/*protected static*/"
}
