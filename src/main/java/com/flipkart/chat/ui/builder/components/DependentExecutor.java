package com.flipkart.chat.ui.builder.components;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * This class executes tasks in a DAG fashion by forcing a dependency between all tasks with the same key.
 * For eg, if there are tasks T1,T2,T3 and T4 with keys K1,K2,K1 and K2 respectively, then:
 * T1 and T3 will be serially executed, i.e. start time of T3 will be greater than completion time of T1
 * T2 and T4 will be serially executed, i.e. start time of T4 will be greater than completion time of T2
 * However, T1 and T2, T2 and T3, etc will be concurrently executed
 * 2 tasks with the same unique Id are not allowed to be executed, i.e. submitting a task with the same unique id will be a no-op.
 */
public class DependentExecutor {

    /**
     * Runs its task at once, then waits until it heads its key's queue before firing a callback.
     * Callbacks for one key therefore fire in submission order, even when task bodies finish out
     * of order.
     */
    class DependentTask implements Runnable {

        private final Queue<DependentTask> dependencyQueue;
        private final Callable<Boolean> task;
        private final Object key;
        private final Runnable completionCallback;
        private final Runnable errorCallback;
        private final int uniqueId;

        public DependentTask(Object key, int uniqueId, Queue<DependentTask> dependencyQueue, Callable<Boolean> task, Runnable completionCallback, Runnable errorCallback) {
            this.uniqueId = uniqueId;
            this.task = task;
            this.dependencyQueue = dependencyQueue;
            this.key = key;
            this.completionCallback = completionCallback;
            this.errorCallback = errorCallback;
        }

        public int getUniqueId() {
            return uniqueId;
        }

        @Override
        public void run() {
            // Stays false if the task throws, so a throwing task reports through errorCallback. A
            // null task counts as success.
            Boolean taskResult = false;
            try {
                taskResult = task != null ? task.call() : Boolean.TRUE;

            } catch (Exception e) {
                // a failed task is reported through errorCallback
            } finally {
                synchronized (dependencyQueue) {
                    // Blocks this pool thread until every earlier task with the same key has fired
                    // its callback.
                    while (dependencyQueue.peek() != this) {
                        try {
                            dependencyQueue.wait();
                        } catch (InterruptedException e) {
                            //do nothing here
                        }
                    }
                }
                try {
                    if (Boolean.TRUE.equals(taskResult)) {
                        completionCallback.run();
                    } else {
                        errorCallback.run();
                    }
                } finally {
                    synchronized (dependencyQueue) {
                        // Takes this task off the head and wakes the tasks waiting behind it.
                        dependencyQueue.remove();
                        dependencyQueue.notifyAll();
                    }
                    synchronized (allTasks) {
                        // The key is dropped once its queue is empty, so a later execute starts a
                        // fresh queue.
                        synchronized (dependencyQueue) {
                            if (dependencyQueue.isEmpty()) {
                                allTasks.remove(key);
                            }
                        }
                    }
                }

            }

        }
    }

    private final boolean enableDependency;
    private final Executor executor;
    final Map<Object, Queue<DependentTask>> allTasks = new ArrayMap<>();

    public DependentExecutor(boolean enableDependency, Executor executor) {
        this.executor = executor;
        this.enableDependency = enableDependency;
    }

    /**
     *
     * @param completionCallback executed upon successful completion of the task
     * @param errorCallback excecuted upon unsuccessful completion of the task
     * @return false if a task with the same unique id is already pending
     */
    public boolean execute(Object key, int uniqueId, Callable<Boolean> task, Runnable completionCallback, Runnable errorCallback) {
        DependentTask depTask = null;
        synchronized (allTasks) {
            Queue<DependentTask> queue = allTasks.get(key);

            // Checks every queue, not just this key's, so a uniqueId stays unique across all keys
            // while it is pending.
            for (Map.Entry<Object, Queue<DependentTask>> entry : allTasks.entrySet()) {
                synchronized (entry.getValue()) {
                    for (DependentTask existingTask : entry.getValue()) {
                        if (existingTask.getUniqueId() == uniqueId) {
                            return false;
                        }
                    }
                }
            }

            // A null task with nothing pending for the key completes at once on the caller's
            // thread. If tasks are pending, it is queued so its callback waits its turn.
            if (queue == null && task == null) {
                completionCallback.run();
                return true;
            } else if (queue == null) {
                queue = new LinkedList<>();
                allTasks.put(key, queue);
            }
            depTask = new DependentTask(key, uniqueId, queue, task, completionCallback, errorCallback);
            synchronized (queue) {
                queue.add(depTask);
            }
        }
        // Submitted after the allTasks lock is released.
        executor.execute(depTask);
        return true;
    }


}
