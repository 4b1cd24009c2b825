package gamificationmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by EventListTypeAdapter.
 */
public class GamificationEventList implements Serializable {
    public List<GamificationEvent> eventList;
}
