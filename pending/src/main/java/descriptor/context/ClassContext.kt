/*
 * Hands the receiver type and optional callbacks to ProductActions, and keeps the class descriptor
 * only for toString output.
 */
package descriptor.context

import descriptors.ClassDescriptor
import types.KotlinType

class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    callbacks: BridgeCallbacks?,
) : ProductActions(receiverType, callbacks) {
    override fun toString(): String = "$type: Ctx { $classDescriptor }"
}
