/*
 * A queue contract for CommEvents: enqueue, dequeue, peek without removing, count and clear.
 */
package com.flipkart.chat.callback;

import com.flipkart.chat.events.CommEvent;

public interface CommQueueManager {

    void enqueue(CommEvent item);

    CommEvent dequeue();

    CommEvent peek();

    public int getCount();

    void clear();

}
