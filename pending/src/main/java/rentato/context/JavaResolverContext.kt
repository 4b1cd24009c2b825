package rentato.context

import declarations.DeclarationsProvider
import descriptors.ModuleData
import qualifiers.DefaultTypeQualifierDelegate
import types.TypeSignatureResolver

/**
 * The context for a Java resolver.
 *
 * @property components The components of the Java resolver.
 * @property typeParameterResolver The type parameter resolver.
 * @property delegateForDefaultTypeQualifiers The lazy delegate for default type qualifiers.
 */
class JavaResolverContext(
    val components: JavaComponents,
    val typeParameterResolver: TypeParameterResolver,
    val delegateForDefaultTypeQualifiers: Lazy<DefaultTypeQualifierDelegate>
) {
  /**
   * Only the Lazy is stored; the qualifier delegate is not created until getDefaultTypeQualifiers
   * is first called.
   */
  private val lazyDefaultTypeQualifiers = delegateForDefaultTypeQualifiers
  /**
   * Despite the name, this is built eagerly, once, during construction. It receives this context
   * before the constructor returns, after the properties above are set.
   */
  private val lazyTypeSignatureResolver = TypeSignatureResolver(this, typeParameterResolver)

  /**
   * Gets the default type qualifiers.
   */
  fun getDefaultTypeQualifiers(): DefaultTypeQualifierDelegate = lazyDefaultTypeQualifiers.value

  /**
   * Gets the module data.
   */
  fun getModuleData(): ModuleData = components.module

  /**
   * Gets the declarations provider.
   */
  fun getDeclarationsProvider(): DeclarationsProvider = components.declarationsProvider

  /**
   * Gets the type signature resolver.
   */
  fun getTypeSignatureResolver(): TypeSignatureResolver = lazyTypeSignatureResolver
}
