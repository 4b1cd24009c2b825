/*
 * Adds to BridgeCallbacks a receiver type that implementers must supply.
 */
package descriptor.context

import types.KotlinType

interface ReceiverTypeProvider : BridgeCallbacks {
    val receiverType: KotlinType
}
