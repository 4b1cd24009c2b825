/*
 * Adds to BridgeCallbacks a class descriptor that implementers must expose.
 */
package descriptor.context

import descriptors.ClassDescriptor

interface ClassDescriptorProvider : BridgeCallbacks {
    val classDescriptor: ClassDescriptor
}
