/*
 * Merges several JvmScope instances into one by forwarding every query to each inner scope in list
 * order. The add methods pass the caller's result collection straight through, so each inner scope
 * appends to it in turn. The name getters gather each scope's list into a new ArrayList and keep
 * duplicates.
 */
package rentato

import app.parse.Name
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import descriptors.DeclarationDescriptor

/**
 * With an empty list, each add call leaves result unchanged and both name getters return empty
 * lists.
 */
class CompositeScope(private val inner: List<JvmScope>) :
    JvmScope {

    override fun addClassifiers(
        thisDescriptor: ClassDescriptor,
        result: MutableList<ClassifierDescriptor>
    ) {
        inner.forEach { scope -> scope.addClassifiers(thisDescriptor, result) }
    }

    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> {
        val result = ArrayList<Name>()
        inner.forEach { scope -> result.addAll(scope.getFunctionNames(thisDescriptor)) }
        return result
    }

    override fun getPropertyNames(thisDescriptor: ClassDescriptor): List<Name> {
        val result = ArrayList<Name>()
        inner.forEach { scope -> result.addAll(scope.getPropertyNames(thisDescriptor)) }
        return result
    }

    override fun addFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<DeclarationDescriptor>
    ) {
        inner.forEach { scope -> scope.addFunctions(thisDescriptor, name, result) }
    }

    override fun addProperties(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<DeclarationDescriptor>
    ) {
        inner.forEach { scope -> scope.addProperties(thisDescriptor, name, result) }
    }
}
