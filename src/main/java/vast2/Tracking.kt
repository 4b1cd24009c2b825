/*
 * Pairs a tracking id with its URL; both stay null until set.
 */
package vast2

class Tracking {
    var id:String? = null
    var url:String? = null

    companion object
}
