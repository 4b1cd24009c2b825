/*
 * Keeps two parallel arrays, cue periods and their start times, and looks up which cue is active
 * at a time and where the next one starts. The times must be sorted ascending for the binary
 * searches to work. A null period marks a span with no visible cue.
 */
package media.subtitle;

import media.text.CueSource;

import media.text.Period;

import media.util.ArrayBinarySearch;

import media.util.Assertions;

import java.util.Collections;
import java.util.List;

final class SubtitleCueList implements CueSource {
    private final Period[] cues;
    private final long[] cueTimesUs;

    public SubtitleCueList(Period[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = cueTimesUs;
    }

    @Override
    public int findCueIndexAt(long timeUs) {
        int index = ArrayBinarySearch.binarySearchCeil(this.cueTimesUs, timeUs, false, false);
        // An index equal to the array length means no cue starts after timeUs, so -1 is returned.
        return index >= this.cueTimesUs.length ? -1 : index;
    }

    @Override
    public List<Period> getCuesAt(long timeUs) {
        int index = ArrayBinarySearch.binarySearchFloor(this.cueTimesUs, timeUs, true, false);
        // A time before the first cue time (index -1), or one that lands on a null period, yields
        // an empty list.
        return index != -1 && this.cues[index] != null ? Collections.singletonList(this.cues[index]) : Collections.emptyList();
    }

    @Override
    public long getCueTimeUs(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < this.cueTimesUs.length);
        return this.cueTimesUs[index];
    }

    @Override
    public int size() {
        return this.cueTimesUs.length;
    }
}
