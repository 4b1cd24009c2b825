/*
 * Keeps scripts keyed by URL regular expressions, each with a flag that says whether to inject
 * again when a page reloads.
 */
package app.cookie


class ScriptInjectionStore() : ScriptInjector {

    /**
     * Both maps use the same Regex objects as keys, and a URL must match a pattern in full, not
     * just contain it.
     */
    private val scriptsByPattern = HashMap<Regex, String>()
    private val scriptEnabledFlags = HashMap<Regex, Boolean>()

    override fun getScriptToInject(currentUrl: String, lastUrl: String): String? {

        if (currentUrl == lastUrl) {
            // On a reload, the last matching pattern decides whether the script is injected again
            var isReloadScriptEnabledOrNull: Boolean? = null

            scriptEnabledFlags.forEach { (detectPattern, isEnabled) ->
                val isPatternMatches = detectPattern.matches(currentUrl)
                if (isPatternMatches) {
                    isReloadScriptEnabledOrNull = isEnabled
                }
            }

            if (isReloadScriptEnabledOrNull == null || isReloadScriptEnabledOrNull == false)
                return null
        }

        scriptsByPattern.forEach { (pattern, script) ->
            val isPatternMatches = pattern.matches(currentUrl)
            if (isPatternMatches) {
                return script
            }
        }

        return null
    }

    override fun setScriptToInject(urlRegex: String, scriptToInject: String, isReloadScriptEnabled: Boolean) {
        // Reusing the stored Regex that has the same text makes a repeated registration replace
        // both entries instead of adding a second key.
        val pattern = scriptsByPattern.keys.firstOrNull { it.pattern == urlRegex } ?: Regex(urlRegex)
        scriptsByPattern[pattern] = scriptToInject
        scriptEnabledFlags[pattern] = isReloadScriptEnabled
    }
}
