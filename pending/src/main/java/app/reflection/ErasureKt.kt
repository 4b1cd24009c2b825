package app.reflection

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

/**
 * Class classifiers erase to themselves. A type parameter erases through its bounds, and any other
 * classifier throws.
 */
fun KClassifier.erasureOfClassifier(): KClass<*> =
    when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            // Prefer the first bound that is a real class; otherwise use the first bound, or Any when there is none
            val firstBoundNotInterfaceOrAnnotation = upperBounds.firstOrNull {
                // This cast requires kotlin-reflect's own KType implementation; any other KType
                // throws ClassCastException.
                val bound = (it as KTypeImpl).type
                val boundClassifier = bound.constructor.declarationDescriptor
                // A bound that is another type parameter has no class descriptor, so it is skipped
                // here but can still be chosen below as the first bound.
                if (boundClassifier !is ClassDescriptor) {
                    false
                } else {
                    boundClassifier.kind != ClassKind.INTERFACE &&
                            boundClassifier.kind != ClassKind.ANNOTATION_CLASS
                }
            } ?: upperBounds.firstOrNull()
            // For T : CharSequence, Comparable<T> both bounds are interfaces, so the first one,
            // CharSequence, is used. An empty bound list gives Any.
            firstBoundNotInterfaceOrAnnotation?.erasureOfType() ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

/**
 * A type with no classifier cannot be erased and throws.
 */
fun KType.erasureOfType(): KClass<*> =
    classifier?.erasureOfClassifier() ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
