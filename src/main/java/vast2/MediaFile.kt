/*
 * Describes one ad media file: its id, delivery, URL, type, bitrate, width, height, scalable flag
 * and aspect-ratio flag, each null until assigned.
 */
package vast2

class MediaFile {
    var id:String? = null
    var delivery:String? = null
    var url: String? = null
    var type:String? = null
    var bitrate:Long? = null
    var width:Int? = null
    var height:Int? = null
    var scalable:Boolean? = null
    var maintainAspectRatio:Boolean? = null

    companion object
}
