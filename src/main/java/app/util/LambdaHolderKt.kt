/*
 * Keeps single shared function objects for common trivial lambdas, so callers reuse one instance
 * instead of allocating a new lambda each time. Public getters hand out the cached instances typed
 * for the caller.
 */
package app.util

private val identity: (Any) -> Any? = IdentityLambda
private val alwaysTrue: (Any) -> Boolean = TrueReturningLambda
private val nullReturningLambda: (Any) -> Nothing? = NullReturningLambda
private val noOpConsumer: (Any) -> Unit = SingleArgConsumerLambda
private val noOpBiConsumer: (Any, Any) -> Unit = TwoArgConsumerLambda
private val noOpConsumer3: (Any, Any, Any) -> Unit = ThreeArgConsumerLambda

/**
 * The cast from (Any) -> Boolean to (T) -> Boolean is unchecked but works because generic types
 * are erased and this lambda ignores its argument.
 */
@Suppress("UNCHECKED_CAST")
fun <T: Any> alwaysTruePredicate(): (T) -> Boolean {
    return alwaysTrue
}

fun noOpConsumer3Function(): (Any, Any, Any) -> Unit {
    return noOpConsumer3
}



/** nullReturningLambda */
private object NullReturningLambda : (Any) -> Nothing? {
    override fun invoke(value: Any): Nothing? = null
}

/** alwaysTrue */
private object TrueReturningLambda : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean = true
}

/** noOpConsumer */
private object SingleArgConsumerLambda : (Any) -> Unit {
    override fun invoke(value: Any) {
    }
}

/** noOpBiConsumer */
private object TwoArgConsumerLambda : (Any, Any) -> Unit {
    override fun invoke(value: Any, value2: Any) {
    }
}

/** noOpConsumer3 */
private object ThreeArgConsumerLambda : (Any, Any, Any) -> Unit {
    override fun invoke(value: Any, value2: Any, value3: Any) {
    }
}

private object IdentityLambda : (Any) -> Any? {
    override fun invoke(value: Any): Any = value
}
