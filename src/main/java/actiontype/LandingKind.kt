/*
 * Enumerates the landing kinds DEEP_LINK, RICH_LANDING and SCREEN_NAME.
 */
package actiontype

enum class LandingKind {
    DEEP_LINK, RICH_LANDING, SCREEN_NAME
}
