/*
 * Lists two scopes, DEFAULT and APP, for code that chooses between them.
 */
package app.scope

enum class AppScope {
    DEFAULT,
    APP
}
