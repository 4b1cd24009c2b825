/*
 * Looks up and registers scripts to inject for URLs that match patterns.
 */
package app.cookie

interface ScriptInjector {
    fun getScriptToInject(currentUrl: String, lastUrl: String): String?
    fun setScriptToInject(urlRegex: String, scriptToInject: String, isReloadScriptEnabled: Boolean)
}
