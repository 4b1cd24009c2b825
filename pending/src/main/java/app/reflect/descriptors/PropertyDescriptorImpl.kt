/*
 * Builds a property descriptor from a getter and an optional setter. It passes the getter's return
 * type, visibility and source, and the overridden property's name, to BridgeCallbacks. The
 * property is marked mutable only when a setter is given.
 */
package app.reflect.descriptors

import annotations.Annotations
import core.CallableMemberDescriptor
import core.ClassDescriptor
import core.MethodDescriptor
import core.PropertyDescriptor

class PropertyDescriptorImpl(ownerDescriptor: ClassDescriptor, getterMethod: MethodDescriptor, setterMethod: MethodDescriptor?, private val overriddenProperty: PropertyDescriptor) :
        BridgeCallbacks(ownerDescriptor, Annotations.EMPTY, getterMethod.returnType(), getterMethod.getVisibility(), setterMethod != null, overriddenProperty.getName(), getterMethod.getSource(), null, CallableMemberDescriptor.Kind.DECLARATION, false, null)
{
    private val getter: MethodDescriptor


    /**
     * Null when the property has no setter.
     */
    private val setter: MethodDescriptor?

    init {
        this.getter = getterMethod
        this.setter = setterMethod
    }
}
