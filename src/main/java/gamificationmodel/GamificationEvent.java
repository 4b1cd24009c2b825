package gamificationmodel;

import java.io.Serializable;

/**
 * Model read and written by EventTypeAdapter.
 */
public class GamificationEvent implements Serializable {
    public Object eventData;
    public String eventType;
}
