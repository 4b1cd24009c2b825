/*
 * Holds one creative of an inline ad: its id, its sequence and a TrackingHolder as its media.
 */
package vast2

import vast3.TrackingHolder

class Creative {
    var id:String? = null
    var sequence:String? = null
    var adMedia: TrackingHolder? = null

    companion object
}
