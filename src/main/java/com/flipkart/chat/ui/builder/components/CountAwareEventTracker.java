/*
 * Extends in-flight event tracking to requests that receive several responses. For each request
 * event it keeps the announced total of responses and the number received so far.
 * setResponseTotalCount fixes the total and signals the start of receiving. onEvent counts each
 * response and hands it to the event's send-and-receive listener with its position and the total.
 * When the count reaches the total, it signals the end and drops the event from the in-flight map
 * and both count maps; a total of zero ends the exchange at once.
 */
package com.flipkart.chat.ui.builder.components;

import androidx.collection.SimpleArrayMap;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommEventSendAndReceiveListener;
import com.flipkart.chat.manager.CommEventSendListener;

public class CountAwareEventTracker extends InFlightEventTracker {
    /**
     * Announced number of responses per request; when missing, onEvent assumes one.
     */
    private SimpleArrayMap<CommEvent, Integer> counts = new SimpleArrayMap<>();
    /**
     * Responses received so far per request, raised by every non-null onEvent call.
     */
    private SimpleArrayMap<CommEvent, Integer> currentCounts = new SimpleArrayMap<>();

    /**
     * Drops the event from the in-flight map and both counters, so its listener is no longer
     * found.
     */
    private void cleanup (CommEvent event) {
        remove(event);
        counts.remove(event);
        currentCounts.remove(event);
    }

    private void fireReceiveEnd(CommEvent event) {
        CommEventSendListener listener = getListener(event);
        if (listener instanceof CommEventSendAndReceiveListener) {
            ((CommEventSendAndReceiveListener)listener).onReceiveEnd();
        }
    }

    private void fireReceiveStart(CommEvent event) {
        CommEventSendListener listener = getListener(event);
        if (listener instanceof CommEventSendAndReceiveListener) {
            ((CommEventSendAndReceiveListener)listener).onReceiveStart();
        }
    }

    public Integer getResponseCurrentCount (CommEvent event) {
        return currentCounts.get(event);
    }

    public Integer getResponseTotalCount (CommEvent event) {
        return counts.get(event);
    }

    /**
     * A missing count is treated as zero, so the first call stores and returns 1.
     */
    public Integer incrementCurrentCount (CommEvent event) {
        Integer currentCount = getResponseCurrentCount(event);
        if (currentCount == null) {
            currentCount = 0;
        }
        int nextCount = currentCount+1;
        currentCounts.put(event, nextCount);
        return nextCount;
    }

    public boolean onEvent (CommEvent event, CommEvent receivedEvent) {
        if (event == null || receivedEvent == null) {
            return false;
        }
        Integer totalCount = getResponseTotalCount(event);
        Integer currentCount = getResponseCurrentCount(event);
        // Without an announced total, a single response completes the request.
        if (totalCount == null) {
            totalCount = 1;
        }
        if (currentCount == null) {
            currentCount = 0;
        }

        // The count goes up even when no send-and-receive listener is registered for the event.
        currentCount = incrementCurrentCount(event);
        CommEventSendListener listener = getListener(event);
        if (listener != null && listener instanceof CommEventSendAndReceiveListener) {
            CommEventSendAndReceiveListener eventSendAndReceiveListener = (CommEventSendAndReceiveListener)listener;
            // Stamps the request with the time of this response.
            event.setSentAt(System.currentTimeMillis());
            boolean handled = eventSendAndReceiveListener.onReceive(receivedEvent, currentCount, totalCount);
            // Example: with a total of 3, the third response gives 3 >= 3, so end is fired and the
            // event is removed. Any later response then finds no listener and returns false.
            if (currentCount >= totalCount) {
                eventSendAndReceiveListener.onReceiveEnd();
                cleanup(event);
            }
            return handled;
        } else {
            return false;
        }
    }

    public void setResponseTotalCount(CommEvent event, int count) {
        if (event == null) {
            return;
        }
        Integer current = counts.get(event);
        // Announcing the same total again is allowed and fires start again; a different total
        // throws.
        if (current != null && count != current) {
            //TODO: need to handle this. Right now we just throw exception.
            throw new IllegalStateException("Changing count for "+event+" from "+current+" to "+count+" is not allowed");
        }
        counts.put(event, count);
        fireReceiveStart(event);
        // When zero responses are expected, start and end fire back to back and the event is
        // dropped.
        if (count == 0) {
            fireReceiveEnd(event);
            cleanup(event);
        }
    }
}
