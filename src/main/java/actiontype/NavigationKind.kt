/*
 * Defines a single-constant enum whose only kind is NAVIGATION.
 */
package actiontype

enum class NavigationKind {
    NAVIGATION
}
