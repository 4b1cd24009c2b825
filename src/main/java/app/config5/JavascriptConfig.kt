/*
 * Wraps a public JavaScript flag; defaultValue returns an instance with the flag on, never null.
 */
package app.config5

class JavascriptConfig(val isJavascriptEnabled: Boolean) {

    override fun toString(): String {
        return "JavascriptConfig(isJavascriptEnabled=$isJavascriptEnabled)"
    }

    companion object {
        fun defaultValue(): JavascriptConfig? {
            return JavascriptConfig(true)
        }
    }

}
