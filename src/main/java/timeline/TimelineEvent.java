package timeline;

import java.io.Serializable;

/**
 * Model read and written by TimelineEventAdapter.
 */
public class TimelineEvent implements Serializable {
}
