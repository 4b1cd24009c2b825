package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
  @Volatile
  private var choreographer: Choreographer? = null

  /**
   * Dispatcher on the main looper, null if it could not be created
   */
  private val mainHandler: HandlerDispatcherBase? =
      kotlin.runCatching { HandlerDispatcher(createMainHandler(Looper.getMainLooper(), true)) }
          .getOrNull()

  /**
   * Creates a handler for [looper], asynchronous when [async] is set and the platform allows it
   */
  @JvmStatic
  fun createMainHandler(looper: Looper, async: Boolean): Handler {
    // Async handlers are only requested from Jelly Bean on; otherwise a plain Handler is returned.
    return if (async && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // From API 28 createAsync is looked up reflectively, and any failure there propagates with
      // no fallback.
      if (Build.VERSION.SDK_INT >= 28) {
        Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
      } else {
        try {
          // Before API 28, the hidden (Looper, Callback, boolean) constructor with true gives an
          // async handler.
          Handler::class.java
              .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
              .newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
          // Hidden constructor absent. Fall back to a plain Handler.
          Handler(looper)
        }
      }
    } else {
      Handler(looper)
    }
  }
}
