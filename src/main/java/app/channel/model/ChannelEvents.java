package app.channel.model;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ChannelEventsAdapter.
 */
public class ChannelEvents implements Serializable {
    public List<EventData> publisherEvents;
    public List<EventData> consumerEvents;
}
