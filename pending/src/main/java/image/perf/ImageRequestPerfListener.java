/*
 * Records timestamps for one controller-level image request into an ImageRequestTimings object and
 * reports each step to an ImageEventLogger. Each callback reads the clock once and stores that
 * time with the controller id and any image info. It then logs an event code with logEvent.
 * onSubmit opens the request span through startRequest, and onFailure and onRelease close it
 * through finishRequest. The logger always receives the timings object after its fields have been
 * updated.
 */
package image.perf;

import perfinfo.ImageEventLogger;
import perfinfo.ImageRequestTimings;

import imagedata.ImageInfo;

import android.graphics.drawable.Animatable;

import app.time.Clock;

import controller.BaseControllerListener;

public class ImageRequestPerfListener extends BaseControllerListener<ImageInfo> {

    private final Clock clock;
    private final ImageRequestTimings timings;
    private final ImageEventLogger logger;

    public ImageRequestPerfListener(Clock clock, ImageRequestTimings timings, ImageEventLogger logger) {
        this.clock = clock;
        this.timings = timings;
        this.logger = logger;
    }

    /**
     * Closes the request span by clearing the in-progress flag and stamping the end time before
     * logging with request code 2, so the logger reads the final values. Both onFailure and
     * onRelease call it, so a failure followed by a release stamps the end time twice, and the
     * release time is the one that stays.
     */
    private void finishRequest(long time) {
        timings.setInProgress(false);
        timings.setEndTime(time);
        logger.logRequest(timings, 2);
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        // One clock read is reused for the stored time and the logged event, so the two agree.
        long time = clock.now();
        timings.setIntermediateTime(time);
        timings.setControllerId(id);
        timings.setImageInfo(imageInfo);
        logger.logEvent(timings, 2);
    }

    /**
     * onSubmit passes its own submit time, so a normal request has a start time equal to its
     * submit time.
     */
    public void startRequest(long time) {
        timings.setInProgress(true);
        timings.setStartTime(time);
        logger.logRequest(timings, 1);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        long time = clock.now();
        timings.setFailTime(time);
        timings.setControllerId(id);
        logger.logEvent(timings, 5);
        // The failure time and the end time are the same instant, because finishRequest receives
        // the time read above.
        finishRequest(time);
    }

    @Override
    public void onRelease(String id) {
        super.onRelease(id);
        long time = clock.now();
        // The state is whatever was last stored with timings.setState, as PerfStateListener does
        // on each state change.
        int state = timings.getState();
        // release is only logged when neither the final image nor a failure was logged before
        if (state != 3
                && state != 5) {
            timings.setReleaseTime(time);
            timings.setControllerId(id);
            logger.logEvent(timings, 4);
        }
        // This runs whether or not the release event was logged, so every release closes the
        // request span.
        finishRequest(time);
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        long time = clock.now();
        timings.setSubmitTime(time);
        timings.setControllerId(id);
        timings.setCallerContext(callerContext);
        logger.logEvent(timings, 0);
        // The request is marked started only after the submit event is logged, using the same
        // timestamp.
        startRequest(time);
    }

    @Override
    public void onFinalImageSet(
            String id,
            ImageInfo imageInfo,
            Animatable animatable) {
        long time = clock.now();
        // The final image time is also stored as the request end time, but the in-progress flag
        // stays set until release or failure calls finishRequest.
        timings.setFinalImageTime(time);
        timings.setRequestEndTime(time);
        timings.setControllerId(id);
        timings.setImageInfo(imageInfo);
        logger.logEvent(timings, 3);
    }

}
