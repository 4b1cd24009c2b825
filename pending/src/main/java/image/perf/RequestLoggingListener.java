/*
 * Stamps producer-level request times into an ImageRequestTimings object without logging anything
 * itself. Start records the start time, request, caller context, id and prefetch flag. Success,
 * failure and cancellation each record an end time from the same clock.
 */
package image.perf;

import perfinfo.ImageRequestTimings;

import request.ImageRequest;

import listener.BaseRequestListener;

import app.time.Clock;

public class RequestLoggingListener extends BaseRequestListener {

    private final Clock clock;
    private final ImageRequestTimings timings;

    public RequestLoggingListener(Clock clock, ImageRequestTimings timings) {
        this.clock = clock;
        this.timings = timings;
    }

    @Override
    public void onRequestCancellation(String id) {
        // Cancellation receives only the id, so the request and prefetch flag keep whatever
        // onRequestStart stored.
        timings.setRequestEndTime(clock.now());
        timings.setRequestId(id);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String id, Throwable throwable,
                                 boolean isPrefetch) {
        timings.setRequestEndTime(clock.now());
        timings.setImageRequest(request);
        timings.setRequestId(id);
        timings.setPrefetch(isPrefetch);
    }

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String id,
                               boolean isPrefetch) {
        timings.setRequestStartTime(clock.now());
        timings.setImageRequest(request);
        timings.setCallerContext(callerContext);
        timings.setRequestId(id);
        timings.setPrefetch(isPrefetch);
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String id, boolean isPrefetch) {
        timings.setRequestEndTime(clock.now());
        timings.setImageRequest(request);
        timings.setRequestId(id);
        timings.setPrefetch(isPrefetch);
    }


}
