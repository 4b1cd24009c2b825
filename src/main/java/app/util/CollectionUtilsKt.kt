package app.util

fun <T: Any> MutableCollection<T>.addIfNotNull(element: T?) {
    if (element != null) add(element)
}

// Initial capacity for a hash container that is expected to hold this many elements.
private fun Int.mapSize(): Int {
    // For 9 expected elements this gives 9 + 3 + 1 = 13, so 9 entries stay under the default 0.75
    // load factor. Anything below 3 gets 3.
    return if (this >= 3) this + this / 3 + 1 else 3
}

/**
 * Turns this list into a read-only version.
 * With more than one element it **does not copy** the list; it *trims the list in memory*, so after calling it,
 * the input list should be discarded.
 */
fun <T> ArrayList<T>.toReadOnlyList(): List<T> {
    when (size) {
        0 -> return emptyList()
        // Copies the single element, so the result no longer depends on the receiver.
        1 -> return listOf<T>(this.get(0))
        else -> {
            // The receiver itself is returned, so later changes to it show through the result.
            trimToSize()
            return this
        }
    }
}

/** Maps every element to the index of its last occurrence, keeping the iteration order. */
fun <K> Iterable<K>.mapToIndex(): Map<K, Int> {
    val map = LinkedHashMap<K, Int>()
    var index = 0
    for (element in this) {
        // A repeated key keeps its first position but takes the later index: [a, b, a] gives {a=2,
        // b=1}.
        map[element] = index
        index++
    }
    return map
}

fun <K, V> newHashMapWithCapacity(expectedSize: Int): HashMap<K, V> {
    return HashMap(expectedSize.mapSize())
}

fun <E> newHashSetWithCapacity(expectedSize: Int): HashSet<E> {
    return HashSet(expectedSize.mapSize())
}

fun <E> newLinkedHashSetWithCapacity(expectedSize: Int): LinkedHashSet<E> {
    return LinkedHashSet(expectedSize.mapSize())
}
