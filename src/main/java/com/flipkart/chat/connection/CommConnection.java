/*
 * Declares what a connection that carries CommEvent objects must provide. It is opened with a
 * Bundle of options and can be disconnected or cleared. Events can be queued, or sent at once with
 * a listener told of the send or of the reply. Callers can ask whether an id is in progress and
 * fetch the oldest unacked event. It also exposes its status and links to an event callback, a
 * CommManager and a CommQueueManager.
 */
package com.flipkart.chat.connection;

import android.os.Bundle;

import com.flipkart.chat.callback.CommEventCallback;
import com.flipkart.chat.callback.CommQueueManager;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.ConnectionEvent;
import com.flipkart.chat.manager.CommEventSendAndReceiveListener;
import com.flipkart.chat.manager.CommEventSendListener;
import com.flipkart.chat.manager.CommManager;

public interface CommConnection {
    void setOnEventListener(CommEventCallback callback);

    void connect(Bundle options);

    void sendImmediate(CommEvent object, CommEventSendListener commEventSendListener);

    void sendAndReceiveImmediate(CommEvent object, CommEventSendAndReceiveListener commEventSendAndReceiveListener);

    void send(CommEvent object);

    boolean isInProgress(String id);

    void clear();

    void disconnect();

    CommEvent getOldestUnacked();

    void setCommManager(CommManager commManager);

    CommQueueManager getQueueManager();

    ConnectionEvent.Status getConnectionStatus();

}
