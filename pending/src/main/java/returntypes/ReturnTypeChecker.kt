/*
 * Checks whether a function descriptor returns one specific built-in type; each singleton subclass
 * pairs a type getter with the name shown in its description.
 */
package returntypes

import types.KotlinType
import builtins.BuiltIns
import descriptors.FunctionDescriptor
import resolve.builtIns

internal sealed class ReturnTypeChecker(
    private val returnTypeName: String,
    private val typeGetter: BuiltIns.() -> KotlinType
) : TypeChecker {
    /**
     * Fetches the expected type from the function's own built-ins, then compares it by equality.
     */
    override fun check(functionDescriptor: FunctionDescriptor) =
        functionDescriptor.returnType == typeGetter(functionDescriptor.builtIns)

    override val description = "must return $returnTypeName"

    object UnitChecker : ReturnTypeChecker("Unit", BuiltIns::getUnitType)
    object BooleanChecker : ReturnTypeChecker("Boolean", BuiltIns::getBooleanType)
    object IntChecker : ReturnTypeChecker("Int", BuiltIns::getIntType)
}
