package mainthread

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Delay

/**
 * Base of the coroutine dispatchers backed by an Android Handler
 */
sealed class HandlerDispatcherBase : MainCoroutineDispatcher(), Delay
