package lazy

import kotlin.reflect.KProperty

/*
This lazy variable makes sure that the initializer of the member variable is invoked only once also in case of multi threading
*/
class SafeLazy<T : Any>(val initializer: () -> T?) {
    private var cachedValue: T? = null

    /**
     * Locks this instance, so concurrent first reads run initializer once; T : Any keeps null
     * meaning "not yet set", so a null result is not kept and the next read tries again.
     */
    @Synchronized
    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T? {
        return cachedValue
            ?: initializer().also {
                cachedValue = it
            }
    }
}
