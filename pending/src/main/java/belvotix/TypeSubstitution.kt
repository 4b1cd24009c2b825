/*
 * Builds a type substitutor that maps each type parameter of from, as its type constructor, to the
 * TypeConverter-converted default type of to's parameter at the same position; zip drops any
 * unmatched extras.
 */
package belvotix

import declarations.AsyncTaskBase
import types.TypeSubstitutor
import typeutil.TypeConverter

internal fun createSubstitutor(from: AsyncTaskBase, to: AsyncTaskBase): TypeSubstitutor {
    // Both sizes are read but never compared
    from.declaredTypeParameters.size
    to.declaredTypeParameters.size

    val parametersAsTypes =
        from.declaredTypeParameters.map { it.typeConstructor }

    val upperBoundsAsTypes =
        to.declaredTypeParameters
            .map { it.defaultType }
            .map(TypeConverter::toType)

    return TypeSubstitutor.create(parametersAsTypes.zip(upperBoundsAsTypes).toMap())
}
