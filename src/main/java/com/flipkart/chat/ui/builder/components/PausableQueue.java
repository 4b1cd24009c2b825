package com.flipkart.chat.ui.builder.components;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A generic queue class which can be paused and unpaused. A consumer will getting notified
 * whenever the paused state is {@code false} and the queue has at least one element in it.
 * @param <T> The type of objects hold by this class.
 */
public class PausableQueue<T> {

    /**
     * Consumes a {@link T} from this queue. This gets invoked as soon as one element is available
     * in the queue and the queue is not paused.
     */
    public interface Consumer<T> {
        void consume(T event);
    }

    /**
     * The underlying {@link LinkedList} used to get a FIFO semantics.
     */
    private final LinkedList<T> queue = new LinkedList<>();

    /**
     * Determines if this queue is paused or not.
     */
    private boolean paused;

    /**
     * The consumer who is notified when new items are available in the queue.
     */
    private Consumer<T> consumer;

    /**
     * Class of events which are supposed to be skipped and immediately sent to the {@link Consumer}
     * without saving them in the queue.
     */
    private List<Class<?>> skippableClasses = new ArrayList<>();
    /**
     * Creates a new instance of {@link PausableQueue} with the {@link Consumer} who will consume
     * new events.
     */
    public PausableQueue(Consumer<T> consumer) {
        this.consumer = consumer;
    }

    /**
     *
     * @param event The event which needs to be consumed
     * @return {@code true} if the event should be consumed immediately irrespective of the current
     * state of the queue.
     */
    private boolean canSkip(T event) {
        // A null event throws here, so offer never accepts null.
        final Class<?> classType = event.getClass();
        boolean canSkip = false;
        for (Class<?> skippableClass : skippableClasses) {
            // isAssignableFrom also matches the class itself, so subclasses and implementors of a
            // registered type are skipped too. With no registered classes, nothing is skipped.
            canSkip = canSkip || classType.equals(skippableClass) || skippableClass.isAssignableFrom(classType);
        }
        return canSkip;
    }
    /**
     * Called internally to notify the {@link Consumer} as soon as it becomes plausible.
     */
    private void notifyConsumer() {
        // The consumer runs while the queue lock is held, so offers from other threads block until
        // draining ends.
        synchronized (queue) {
            if (!paused) {
                // paused is checked again before each event. A consumer that calls setPaused(true)
                // from consume stops the drain after the current event, because the lock is
                // reentrant.
                while (queue.size() > 0 && !paused) {
                    T event = queue.poll();
                    consumer.consume(event);
                }
            }
        }
    }
    /**
     * Adds a new class which needs to be skipped - i.e. sent to the {@link Consumer} irrespective of
     * the current state of the queue.
     */
    public void addSkippableEvent(Class<?> skippableEvent) {
        this.skippableClasses.add(skippableEvent);
    }

    /**
     * Clears all the events in the queue
     */
    public void clear() {
        queue.clear();
    }

    /**
     * @return {@code true} if the queue is not consuming any event since it is paused.
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * Notifies the queue about a new event.
     * @param event The event which happened.
     */
    public void offer(T event) {
        if (canSkip(event)) {
            // Skippable events reach the consumer at once, even while paused, and can overtake
            // events that are already queued.
            consumer.consume(event);
        }
        else {
            synchronized (queue) {
                queue.offer(event);
            }
            // When not paused, the new event and any backlog are consumed on the calling thread
            // before offer returns.
            notifyConsumer();
        }
    }

    /**
     * Sets the paused state of this queue.
     * @param paused the new paused state
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        // Unpausing drains the whole backlog synchronously on the caller's thread. Pausing just
        // makes this call return without consuming.
        notifyConsumer();
    }
}
