/*
 * Resolves Java classes to class descriptors by passing each one to a mapper assigned after
 * construction.
 */
package rentato.context

import rentato.JavaClassMapper
import descriptors.ClassDescriptor
import javamodel.JavaClass

/**
 * delegating resolver.
 */
class DelegatingClassResolver : ClassResolver {
  lateinit var resolver: JavaClassMapper

  override fun resolveClass(javaClass: JavaClass): ClassDescriptor? =
    resolver.mapJavaClass(javaClass)
}
