/*
 * Wraps a class descriptor as BridgeCallbacks, and reads the descriptor's default type anew each
 * time type is read.
 */
package descriptor.context

import descriptors.ClassDescriptor
import types.SimpleType

open class ClassTypeHolder(
    final override val classDescriptor: ClassDescriptor,
    original: ClassTypeHolder?,
) : BridgeCallbacks,
    ClassDescriptorProvider {
    private val classDescriptorAlias: ClassDescriptor = classDescriptor

    override val type: SimpleType
        get() {
            return classDescriptor.defaultType
        }

    /**
     * Equality and hashCode depend on the descriptor alone, and anything that is not a
     * ClassTypeHolder is never equal.
     */
    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassTypeHolder)?.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = "Class{$type}"
}
