/*
 * Maps page URLs to started PageCall objects under one shared lock; adding an existing URL
 * replaces the earlier call.
 */
package app.pagefetch

object PageCallRegistry {
    private val calls = mutableMapOf<String, PageCall>()

    @Synchronized
    fun addCall(pageUrl: String, call: PageCall) {
        calls[pageUrl] = call
    }

    @Synchronized
    fun getCall(pageUrl: String): PageCall? {
        return calls[pageUrl]
    }

    @Synchronized
    fun removeCall(pageUrl: String) {
        calls.remove(pageUrl)
    }

}
