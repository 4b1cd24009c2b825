/*
 * Logs a sample of image-load metrics to two sinks. Each fireEvent call first rolls a number from
 * 1 to 100 and drops the event unless the roll is at or below the configured logging percentage.
 * Calls that pass gather device screen metrics plus network type and speed, and stamp the last two
 * onto a populated app meta. They then send the image parameters and device data as a CrashLogger
 * custom event and as an ImageLoadMetricEvent ingested by DGEventsController. The context passed
 * in is used only for the network lookups.
 */
package com.flipkart.shopsy.satyabhama.listeners

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import com.flipkart.satyabhama.utils.ImageLoadEventParameters
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.events.common.onetech.DeviceScreenInfo
import com.flipkart.shopsy.datagovernance.events.common.onetech.Dimension
import com.flipkart.shopsy.datagovernance.events.common.onetech.Event
import com.flipkart.shopsy.datagovernance.events.common.onetech.ImageLibraryInfo
import com.flipkart.shopsy.datagovernance.events.common.onetech.ImageLoadMetricEvent
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.utils.NetworkUtils
import app.perf.AppEventFactory
import app.imageload.EventHandler
import java.util.ArrayList
import java.util.concurrent.ThreadLocalRandom
import app.crash.CrashLogger

class ImageLoadLogEventListener (private val context: Context):EventHandler{

    companion object {

    }

    /**
     * Reads the percentage from the image config; a missing config yields 0, which turns logging
     * off.
     */
    private fun getSamplingRate():Int{
        val imagConfigDataResponse = FlipkartApplication.getConfigManager().getImagConfigDataResponse();
        return imagConfigDataResponse?.percentageOfImageLoadEventLogging ?: 0
    }

    /**
     * nextInt's upper bound is exclusive, so rolls run from 1 to 100 inclusive.
     */
    private fun generateSamplingRoll() :Int{
        return ThreadLocalRandom.current().nextInt(1, 101)
    }

    override fun fireEvent(imageLoadEventParameters: ImageLoadEventParameters) {

        // With a rate of 25, rolls 1–25 go on and rolls 26–100 return, so about a quarter of calls
        // are logged. A rate of 100 logs every call and a rate of 0 logs none.
        if(generateSamplingRoll() > getSamplingRate())
            return;

        // System resources give whole-device metrics, independent of this app's own resource
        // configuration.
        val deviceDensity = Resources.getSystem().displayMetrics.densityDpi
        val deviceHeight = Resources.getSystem().displayMetrics.heightPixels
        val deviceWidth = Resources.getSystem().displayMetrics.widthPixels
        val networkType: String =
            NetworkUtils.getNetworkTypeVerbose(context)
        val networkSpeed: String
            = NetworkUtils.getNetworkSpeed(NetworkUtils.getCachedNetworkInfo(context)).toString()

        val meta = AppEventFactory.getPopulatedMeta(FlipkartApplication.getInstance())

        // The meta's carrier and connection quality are overwritten with the verbose network type
        // and the speed string, the same values placed in the bundle below.
        meta.carrier = networkType
        meta.connectionQuality = networkSpeed

        //LOG AS CUSTOM EVENT

        val bundle = Bundle()
        // These keys are the names the custom event is logged under; the image URL is stored as
        // glideUrl and the network type as connection_type.
        bundle.putLong("imageLoadTime", imageLoadEventParameters.imageLoadTime)
        bundle.putFloat("imageQuality", imageLoadEventParameters.quality.toFloat())
        bundle.putBoolean("isF7Enabled", imageLoadEventParameters.isF7)
        bundle.putString("imageFormat", imageLoadEventParameters.imageFormat)
        bundle.putLong("fileSize", imageLoadEventParameters.fileSize)
        bundle.putString("libraryUsed", imageLoadEventParameters.libraryUsed)
        bundle.putString("version", imageLoadEventParameters.libraryVersion)
        bundle.putString("networkProtocol", imageLoadEventParameters.networkProtocol)
        bundle.putInt("imageWidth", imageLoadEventParameters.width)
        bundle.putInt("imageHeight", imageLoadEventParameters.height)
        bundle.putString("scaleType", imageLoadEventParameters.scaleType)
        bundle.putString("glideUrl", imageLoadEventParameters.imageUrl)
        bundle.putLong("upScalingTime", imageLoadEventParameters.upScalingTime)
        bundle.putString("source", imageLoadEventParameters.dataSource)
        bundle.putInt("deviceDensity", deviceDensity)
        bundle.putInt("deviceHeight", deviceHeight)
        bundle.putInt("deviceWidth", deviceWidth)
        bundle.putString("networkSpeed", networkSpeed)
        bundle.putString("connection_type", networkType)
        CrashLogger.logCustomEvents("IMAGE_LOAD_METRIC_EVENT", bundle)

        // upScalingTime is also sent, converted to Int, as the only entry of a named event list
        // alongside the main metric fields.
        val eventList: MutableList<Event> = ArrayList()
        eventList.add(Event("upScalingTime", imageLoadEventParameters.upScalingTime.toInt()))

        //SENDING EVENT TO DG EVENTS CONTROLLER
        DGEventsController.getInstance().ingestEvent(
            AppEventFactory.getNavContext(null),
            ImageLoadMetricEvent(
                meta = meta,
                imageLoadTime = imageLoadEventParameters.imageLoadTime,
                quality = imageLoadEventParameters.quality.toFloat(),
                isF7Enabled = imageLoadEventParameters.isF7,
                format = imageLoadEventParameters.imageFormat,
                size = imageLoadEventParameters.fileSize,
                libraryInfo = ImageLibraryInfo(
                    name = imageLoadEventParameters.libraryUsed,
                    version = imageLoadEventParameters.libraryVersion
                ),
                networkProtocol = imageLoadEventParameters.networkProtocol,
                viewPortDimension = Dimension(imageLoadEventParameters.width, imageLoadEventParameters.height),
                scaleType = imageLoadEventParameters.scaleType,
                imageUrl = imageLoadEventParameters.imageUrl,
                deviceScreenInfo = DeviceScreenInfo(deviceDensity, Dimension(deviceWidth, deviceHeight)),
                dataSource = imageLoadEventParameters.dataSource,
                events = eventList
            )
        )
    }
}
