/*
 * A variable descriptor that also reports whether a setter exists.
 */
package app.reflect.descriptors

import annotations.VariableDescriptor

interface PropertyWithSetter : VariableDescriptor {

    fun hasSetter(): Boolean
}
