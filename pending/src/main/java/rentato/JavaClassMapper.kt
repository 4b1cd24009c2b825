/*
 * Resolves a JavaClass to a ClassDescriptor by trying three lookups in order, and returns null
 * when the chosen lookup finds nothing.
 */
package rentato

import descriptors.ClassDescriptor
import rentato.cache.JavaResolverCache
import rentato.context.PackageFragmentProvider
import rentato.location.LookupLocation
import rentato.structure.JavaClass
import rentato.structure.SourceKind

class JavaClassMapper(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {

    fun mapJavaClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // Named source classes come from the cache. Otherwise a nested class is looked up by its
        // name in the inner-classes scope of its recursively mapped outer class, and a null outer
        // mapping yields null.
        return when {
            fqName != null && javaClass.sourceKind == SourceKind.SOURCE -> {
                javaResolverCache.resolveClass(fqName)
            }
            javaClass.outerClass != null -> {
                mapJavaClass(javaClass.outerClass!!)?.unsubstitutedInnerClassesScope?.getContributedClassifier(
                    javaClass.name,
                    LookupLocation.FROM_JAVA_LOADER
                ) as? ClassDescriptor
            }
            else -> {
                if(fqName == null) return null
                // Only the first fragment of the parent package is searched.
                packageFragmentProvider.getPackageFragments(fqName.parent())
                    .firstOrNull()?.findClass(javaClass)
            }
        }
    }
}
