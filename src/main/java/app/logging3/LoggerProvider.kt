/*
 * Shares one Logger2, built on the first getInstance call; lazy's default mode synchronizes that
 * build across threads.
 */
package app.logging3

object LoggerProvider {
    private val loggerLazy: Lazy<Logger2> = lazy { buildLogger() }

    private fun sharedLogger(): Logger2 = loggerLazy.value

    @JvmStatic
    fun getInstance(): Logger2 = sharedLogger()

    /**
     * Each direct call returns a new, separate logger.
     */
    internal fun buildLogger(): Logger2 {
        return Logger2.Builder()
            .addClient(FirebaseLogger())
            .addClient(NewRelicLogger())
            .build()
    }
}
