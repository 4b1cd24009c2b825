/*
 * A collection contract for CommEvents: add, remove by server token or with no key, list all,
 * count and clear.
 */
package com.flipkart.chat.callback;

import com.flipkart.chat.events.CommEvent;

import java.util.List;

public interface CommListManager {

    void add(CommEvent commEvent);

    CommEvent remove(String serverToken);

    CommEvent remove();

    List<CommEvent> getAll();

    int getCount();

    void clear();
}
