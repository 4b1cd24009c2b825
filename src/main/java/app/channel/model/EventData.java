package app.channel.model;

import java.io.Serializable;

/**
 * Model read and written by EventAdapter.
 */
public class EventData implements Serializable {
    public String event;
}
