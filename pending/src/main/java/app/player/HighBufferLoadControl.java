/*
 * Load control with a larger, fixed buffer. Every constructor passes one duration to all four
 * ExoPlayer buffer thresholds: 10000 ms by default, or a value the caller chooses. The no-argument
 * form chains to the priority-manager form with null.
 */
package app.player;

import upstream.DefaultAllocator;

import util.PriorityTaskManager;

import com.google.android.exoplayer2.DefaultLoadControl;

public class HighBufferLoadControl extends DefaultLoadControl {
    public HighBufferLoadControl() {
        this(null);
    }

    public HighBufferLoadControl(PriorityTaskManager priorityTaskManager) {
        // Min and max are both 10000 ms. Loading resumes as soon as the buffer drops below 10 s
        // and stops once it reaches 10 s, and playback waits for 10 s of buffer before starting or
        // resuming.
        super(new DefaultAllocator(true, 65536),
                10000,
                10000,
                10000,
                10000,
                -1,
                false,
                priorityTaskManager,
                0,
                false
        );
    }

    /**
     * bufferTime goes to all four thresholds. For example, 5000 keeps about 5 s buffered and makes
     * playback wait for 5 s before starting or after a rebuffer. Each instance gets its own new
     * allocator with 65536-byte segments.
     */
    public HighBufferLoadControl(PriorityTaskManager priorityTaskManager, int bufferTime) {
        super(new DefaultAllocator(true, 65536),
                bufferTime,
                bufferTime,
                bufferTime,
                bufferTime,
                -1,
                false,
                priorityTaskManager,
                0,
                false
        );
    }
}
