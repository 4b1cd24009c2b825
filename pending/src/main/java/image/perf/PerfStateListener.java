/*
 * Copies each image state change into an ImageRequestTimings object by storing the state number
 * and the comment. It then logs event code 1, so the logger sees the updated state.
 */
package image.perf;

import perfinfo.ImageEventLogger;
import perfinfo.ImageRequestTimings;
import perfinfo.ImageStateListener;

public class PerfStateListener implements ImageStateListener {

    private final ImageRequestTimings timings;
    private final ImageEventLogger logger;

    public PerfStateListener(ImageRequestTimings timings, ImageEventLogger logger) {
        this.timings = timings;
        this.logger = logger;
    }

    @Override
    public void onStateChanged(String id, int state, boolean fireUpdate, String comment) {
        timings.setState(state);
        timings.setDetails(comment);
        logger.logEvent(timings, 1);
    }

}
