/*
 * Abstraction for running a Task that produces a T; runTask hands back a T, and each
 * implementation decides how the task is scheduled.
 */
package app.concurrent;

public interface TaskRunner {
    interface Task<T> {
        T execute();
    }

    <T> T runTask(Task<T> task);
}
