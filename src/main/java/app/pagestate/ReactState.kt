/*
 * Tracks React readiness and page mounting; both flags start false.
 */
package app.pagestate

data class ReactState(
    val reactReady: Boolean = false,
    val pageMounted: Boolean = false
)
