package mainthread

import kotlinx.coroutines.E0_2
import kotlinx.coroutines.X_2

/**
 * Base of the coroutine dispatchers backed by an Android Handler
 */
sealed class HandlerDispatcherBase : E0_2(), X_2
