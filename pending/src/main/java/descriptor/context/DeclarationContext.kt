/*
 * Ties a declaration descriptor to a receiver type and optional callbacks, and passes the latter
 * two to ProductActions.
 */
package descriptor.context

import descriptors.DeclarationDescriptor
import types.KotlinType

class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    callbacks: BridgeCallbacks?,
) : ProductActions(receiverType, callbacks) {
    override fun toString(): String = "Cxt { $declarationDescriptor }"
}
