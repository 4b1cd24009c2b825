/*
 * Holds a linear creative's duration, skip offset, click data and media files, plus inherited
 * tracking data.
 */
package vast3

import vast2.MediaFile
import vast2.VideoClicks

class LinearCreative : TrackingHolder() {
  var duration: String? = null
  var durationInSeconds = 0.0
  var skipOffset: String? = null
  var skipOffsetInSeconds = -1.0
  var videoClicks: VideoClicks? = null
  var mediaFiles: List<MediaFile>? = null

  companion object
}
