/*
 * Calls a page-side method by its name, passing any string arguments.
 */
package app.cookie

interface BridgeCaller {

    fun callBridgeMethod(methodName: String, vararg args: String)

}
