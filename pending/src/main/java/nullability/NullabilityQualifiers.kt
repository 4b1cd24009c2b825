/*
 * Combines a type's own nullability and mutability qualifiers with those of its supertypes into a
 * new qualifier set. Nullability is merged first from non-skipped qualifiers, then from all of
 * them if that gives no result. Mutability is merged directly. Both merges go through
 * selectCommonValue, which handles covariant positions differently from other positions.
 */
package nullability

import annotations.AnnotationNames
import typecontext.PriceDataTypeAdapters
import typemodel.TypeMarker

fun AsyncTaskBase.enhanceWithSupertypes(
    superQualifiers: Collection<AsyncTaskBase>,
    isCovariantPosition: Boolean,
    isFlexible: Boolean,
    forceWarning: Boolean
): AsyncTaskBase {
    // Skipped qualifiers contribute no nullability to the first merge pass.
    fun selectQualifierType(qualifiers: AsyncTaskBase) = if (qualifiers.isSkipped()) null else qualifiers.nullability()

    // FORCE_FLEXIBILITY on the type itself wins outright; otherwise NOT_NULL and NULLABLE serve as
    // the lower and upper bounds.
    fun mergeNullability(
        typeNullabilities: Set<CrossPlatformVM>,
        own: CrossPlatformVM?,
    ) = if (own === CrossPlatformVM.FORCE_FLEXIBILITY) {
        own
    } else {
        selectCommonValue(
            typeNullabilities,
            CrossPlatformVM.NOT_NULL,
            CrossPlatformVM.NULLABLE,
            own,
            isCovariantPosition
        )
    }

    // The HashSet removes duplicates, so two supertypes that are both NOT_NULL count as one value.
    val typeNullabilities = superQualifiers.mapNotNull(::selectQualifierType).toHashSet()
    val ownNullability = selectQualifierType(this)
    val supertypeNullability = mergeNullability(typeNullabilities, ownNullability)
    // Falls back to the unfiltered nullabilities when the non-skipped ones give no result
    val newNullability = supertypeNullability ?: mergeNullability(
        superQualifiers.mapNotNull { it.nullability() }.toHashSet(),
        this.nullability()
    )
    val newMutability: BridgeCallbacks? =
        selectCommonValue(
            superQualifiers.mapNotNull { it.mutability() }.toHashSet(), BridgeCallbacks.MUTABLE,
            BridgeCallbacks.READ_ONLY, this.mutability(), isCovariantPosition
        )
    // Nullability is dropped when a warning is forced, or when a flexible type would otherwise
    // become NULLABLE.
    val resultNullability =
        newNullability.takeUnless { forceWarning || isFlexible && newNullability === CrossPlatformVM.NULLABLE }
    // The third argument holds only for a NOT_NULL result where this type or some supertype is
    // definitely not null. The fourth marks a non-null result reached only through the fallback
    // merge.
    return AsyncTaskBase(
        resultNullability,
        newMutability, resultNullability === CrossPlatformVM.NOT_NULL && (this.isDefinitelyNotNull() || superQualifiers.any {
            it.isDefinitelyNotNull()
        }), resultNullability != null && supertypeNullability != newNullability
    )
}

fun PriceDataTypeAdapters.hasEnhancedNullability(type: TypeMarker): Boolean =
    type.hasAnnotation(AnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)

// Covariant positions prefer the lower bound; otherwise a value is chosen only when exactly one remains
private fun <T : Any> selectCommonValue(
    superTypesSet: Set<T>,
    lower: T,
    upper: T,
    own: T?,
    isCovariantPosition: Boolean
): T? =
    if (isCovariantPosition) {
        // The lower bound is checked first, so supertypes {NOT_NULL, NULLABLE} pick NOT_NULL.
        val superType: T? = if (superTypesSet.contains(lower)) lower else if (superTypesSet.contains(upper)) upper else null
        // The type's own value wins when present, except when own is the upper bound against a
        // lower supertype. Example: supertype NOT_NULL with own NULLABLE conflicts and yields
        // null, while own null yields NOT_NULL.
        if (superType == lower && own == upper) null else own ?: superType
    } else {
        (if (own == null) superTypesSet else superTypesSet + own).singleOrNull()
    }
