/*
 * Protected-and-package visibility that ranks above private, below other visibilities, and
 * normalizes to public.
 */
package visibility

import descriptors.Visibilities
import descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun compareTo(visibility: Visibility): Int? {
        return when {
            this == visibility -> 0
            // Against plain protected it returns null, so the two get no ordering; note equality
            // above uses == rather than identity.
            visibility === Visibilities.Protected -> null
            Visibilities.isPrivate(visibility) -> 1
            else -> -1
        }
    }

    override val internalDisplayName: String
        get() = "protected/*protected and package*/"

    override fun normalize(): Visibility {
        return Visibilities.Public
    }
}
