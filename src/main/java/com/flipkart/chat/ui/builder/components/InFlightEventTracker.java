/*
 * Keeps the request events that still await an outcome, each with the listener to notify, in a
 * concurrent map shared across threads. An optional observer is told of every addition and of
 * every removal, including each entry dropped by clear. Lookups by request id or by tag scan all
 * entries and return the first match as a pair, or null.
 */
package com.flipkart.chat.ui.builder.components;

import android.util.Pair;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommEventSendAndReceiveListener;
import com.flipkart.chat.manager.CommEventSendListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InFlightEventTracker {
    private InFlightEventTrackerListener listener;
    /**
     * ConcurrentHashMap rejects null keys and values, so both the event and its listener must be
     * non-null.
     */
    private ConcurrentHashMap<CommEvent, CommEventSendListener> inFlightEvents = new ConcurrentHashMap<>();

    public void add (CommEvent event, CommEventSendListener listener) {
        if (this.listener != null) {
            // The observer hears of the add before the entry is stored; adding an equal event
            // replaces its listener.
            this.listener.onAdd(event);
        }
        inFlightEvents.put(event, listener);
    }

    public void clear() {
        for (Iterator<Map.Entry<CommEvent, CommEventSendListener>> it = inFlightEvents.entrySet().iterator(); it.hasNext();) {
            Map.Entry<CommEvent, CommEventSendListener> entry = it.next();
            if (listener != null) {
                listener.onRemove(entry.getKey());
            }
            it.remove();
        }
    }

    /**
     * Linear scan; if several events share the id, which one is returned depends on map iteration
     * order.
     */
    public Pair<CommEvent, CommEventSendListener> findByRequestId(String id) {
        if (id == null) {
            return null;
        }
        for (CommEvent event : inFlightEvents.keySet()) {
            if (id.equals(event.getId())) {
                return new Pair<>(event, inFlightEvents.get(event));
            }
        }
        return null;
    }

    public Pair<CommEvent, CommEventSendAndReceiveListener> findEventByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (CommEvent event : inFlightEvents.keySet()) {
            if (tag.equals(event.getTag())) {
                return new Pair(event, inFlightEvents.get(event));
            }
        }
        return null;
    }

    public Map<CommEvent, CommEventSendListener> getAll() {
        // Returns a snapshot copy that later changes do not affect.
        return new HashMap<>(inFlightEvents);
    }

    public Collection<CommEventSendListener> getAllListeners() {
        // Live view of the map's values, not a copy.
        return inFlightEvents.values();
    }

    public CommEventSendListener getListener(CommEvent event) {
        return inFlightEvents.get(event);
    }

    public CommEventSendListener remove(CommEvent event) {
        CommEventSendListener listener = inFlightEvents.remove(event);
        // onRemove fires only when an entry was actually present.
        if (listener != null && this.listener != null) {
            this.listener.onRemove(event);
        }
        return listener;
    }

    /**
     * Holds only one observer; setting another replaces it, and null turns notifications off.
     */
    public void setListener(InFlightEventTrackerListener listener) {
        this.listener = listener;
    }

    public interface InFlightEventTrackerListener {
        void onAdd(CommEvent event);
        void onRemove (CommEvent event);
    }
}
