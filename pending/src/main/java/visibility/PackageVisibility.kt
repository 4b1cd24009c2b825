/*
 * Package visibility that ranks just above private, below every other visibility, and normalizes
 * to public.
 */
package visibility

import descriptors.Visibilities
import descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun compareTo(visibility: Visibility): Int? {
        return when {
            // Identity check, so only this object compares as equal.
            visibility === this -> 0
            Visibilities.isPrivate(visibility) -> 1
            else -> -1
        }
    }

    override val internalDisplayName: String
        get() = "public/*package*/"

    override fun normalize(): Visibility {
        return Visibilities.Public
    }
}
