/*
 * Holds one fixed list of cues that getCues returns for any time, while reporting a single event
 * time of 0 and -1 as the next event index for every timestamp.
 */
package app.subtitle.pgs;

import text.Cue;
import text.Subtitle;

import java.util.List;

final class StaticSubtitle implements Subtitle {

  private final List<Cue> cues;

  /**
   * @param cues The cues in the subtitle.
   */
  public StaticSubtitle(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return cues;
  }

  @Override
  public long getEventTime(int index) {
    return 0;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    return -1;
  }

}
