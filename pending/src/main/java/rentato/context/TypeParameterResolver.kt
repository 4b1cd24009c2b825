package rentato.context

import descriptors.TypeParameterDescriptor
import javamodel.JavaTypeParameter

/**
 * A functional interface for resolving type parameters.
 */
fun interface TypeParameterResolver {
  /**
   * Resolves the given Java type parameter to a type parameter descriptor.
   *
   * @param javaTypeParameter The Java type parameter to resolve.
   * @return The resolved type parameter descriptor, or null if it cannot be resolved.
   */
  fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor?

  object EmptyTypeParameterResolver : TypeParameterResolver {
    // Always returns null, so callers using this resolver must treat every type parameter as
    // unresolved.
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? = null
  }
}
