/*
 * Short-buffer load control for the player. Both constructors end in one call to ExoPlayer's
 * DefaultLoadControl with fixed thresholds, and they differ only in whether a priority task
 * manager is supplied.
 */
package app.player;

import upstream.DefaultAllocator;

import util.PriorityTaskManager;

import com.google.android.exoplayer2.DefaultLoadControl;

public class DefaultBufferLoadControl extends DefaultLoadControl {

    public DefaultBufferLoadControl() {
        // Delegates with a null priority task manager, so none is attached.
        this(null);
    }

    public DefaultBufferLoadControl(PriorityTaskManager priorityTaskManager) {
        // The thresholds are in milliseconds. Loading stops at 2000 buffered and restarts below
        // 1000, and playback starts, or resumes after a rebuffer, once 1000 is buffered. The -1
        // leaves the target byte size unset.
        super(new DefaultAllocator(true, 65536),
                1000,
                2000,
                1000,
                1000,
                -1,
                false,
                priorityTaskManager,
                0,
                false
        );
    }
}
