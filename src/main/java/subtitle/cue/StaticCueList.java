/*
 * Serves a fixed subtitle from parallel arrays: cues[i] is shown from eventTimesUs[i] until the
 * next event time, and a null cue shows nothing. Both lookups need eventTimesUs sorted ascending.
 */
package subtitle.cue;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

final class StaticCueList implements Subtitle {
    private final long[] eventTimesUs;
    private final Cue[] cues;

    /**
     * Keeps the given arrays themselves, not copies.
     */
    public StaticCueList(Cue[] cues, long[] eventTimesUs) {
        this.cues = cues;
        this.eventTimesUs = eventTimesUs;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // For times {0, 1000, 2000}, timeUs 1000 gives index 2, the first strictly later time.
        // Past the last time, the result is -1.
        int index = Util.binarySearchCeil(eventTimesUs, timeUs, false, false);
        return index < eventTimesUs.length ? index : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // The last time at or before timeUs wins, so 1500 picks index 1. Before the first time,
        // the search gives -1 and no cues are returned.
        int index = Util.binarySearchFloor(eventTimesUs, timeUs, true, false);
        return index != -1 && cues[index] != null ? Collections.singletonList(cues[index]) : Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < eventTimesUs.length);

        return eventTimesUs[index];
    }

    @Override
    public int getEventTimeCount() {
        return eventTimesUs.length;
    }
}
