/*
 * Defines the contract that CompositeScope implements. The add methods append into a collection
 * the caller owns, and the name getters return lists.
 */
package rentato

import app.parse.Name
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import descriptors.DeclarationDescriptor

/**
 * Contributes extra classifiers, functions and properties to a class descriptor.
 */
interface JvmScope {

    fun addClassifiers(thisDescriptor: ClassDescriptor, result: MutableList<ClassifierDescriptor>)

    fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name>

    fun getPropertyNames(thisDescriptor: ClassDescriptor): List<Name>

    fun addFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<DeclarationDescriptor>
    )

    fun addProperties(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<DeclarationDescriptor>
    )

    companion object {
        // Shared instance that wraps no scopes, so it adds nothing and reports no names. Because
        // it is a single object, every caller reuses it.
        val empty: CompositeScope = CompositeScope(emptyList())
    }
}
