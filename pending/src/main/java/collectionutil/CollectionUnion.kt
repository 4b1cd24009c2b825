/*
 * Merges nullable collections into insertion-ordered sets, and collects the non-null, non-empty
 * member scopes from a list.
 */
package collectionutil

import scopes.MemberScope
import util.CompactCollection

internal fun <T : Any> Collection<T>?.union(collection: Collection<T>): Collection<T>? {
    when {
        collection.isEmpty() -> return this
        this == null -> return collection
        // Adds into the receiver itself, so the caller's set changes and the same instance comes
        // back.
        this is LinkedHashSet<T> -> {
            addAll(collection)
            return this
        }
        else -> {
            return LinkedHashSet(this).apply { addAll(collection) }
        }
    }
}

fun filterNotEmptyScopes(scopes: Iterable<MemberScope?>): CompactCollection<MemberScope> {
    val result = CompactCollection<MemberScope>()
    for (scope in scopes) {
        if (scope != null && scope !== MemberScope.Empty) {
            result.add(scope)
        }
    }
    return result
}
