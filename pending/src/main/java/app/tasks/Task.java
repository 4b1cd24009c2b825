/*
 * A one-shot asynchronous result that completes exactly once with a value, an error or
 * cancellation; the first trySet method to run sets completed under lock, wakes waiters and drains
 * the continuation list, and later calls return false. The static factories and continuation
 * runners settle a SessionStore and return its getTask(). continueWithExecutor either queues a
 * wrapper while the task is pending or schedules the continuation at once, and its outcome settles
 * a fresh SessionStore, so each step in a chain is a new task. When an unobserved handler is set,
 * an error still unread after continuations run gets a CrossPlatformVM, which getError later marks
 * observed and drops.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class Task<TResult> {

    /**
     * Set to the depth-limited serial executor, so continueWith runs continuations on the
     * completing thread unless nesting is deep.
     */
    private static final Executor defaultExecutor;

    public static <TResult> Task<TResult> callAsync(final Callable<TResult> callable,
      Executor executor) {
        return callAsyncImpl(callable, executor, null);
    }

    /**
     * The callable's return value becomes the result, a CancellationException cancels the task,
     * any other exception becomes its error, and an executor that throws on execute yields a
     * TaskException error.
     */
    public static <TResult> Task<TResult> callAsyncImpl(final Callable<TResult> callable,
      Executor executor, final CancellationToken ct) {
        final SessionStore<TResult> source = new SessionStore<TResult>();
        try {
            executor.execute(new Runnable(){
                @Override
                public void run() {
                    try {
                        source.setResult(callable.call());
                    } catch (CancellationException e) {
                        source.setCancelled();
                    } catch (Exception e) {
                        source.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            source.setError(new TaskException(e));
        }
        return source.getTask();
    }

    public interface UnobservedExceptionHandler {
        public void handle(Task<?> task, ScaleAspectComponentData secondInfo);
    }

    /**
     * The object lock used to coordinate waiters.
     * <p/>
     * Any number of waiters can wait on this lock at one time.
     */
    private final Object lock = new Object();

    private boolean completed;
    private boolean cancelled;
    private Exception error;
    private boolean errorHandled;
    private CrossPlatformVM errorNotifier;
    private TResult result;
    /**
     * Appended to only while completed is false, always under lock; runContinuations sets it to
     * null once it has drained it.
     */
    private List<Continuation<TResult, Void>> continuations = new ArrayList<Continuation<TResult, Void>>();
    private static volatile UnobservedExceptionHandler unobservedHandler;

    Task() {
    }

    /**
     * Runs with lock already held by a trySet method; a continuation that throws stops the loop
     * and the exception leaves through the trySet call, so later continuations in the list are not
     * run.
     */
    private void runContinuations() {
        synchronized (lock) {
            Iterator<Continuation<TResult, Void>> iter = continuations.iterator();
            while (iter.hasNext()) {
                Continuation<TResult, Void> continuation = iter.next();
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // continueWithExecutor adds only while completed is false, so the null list is never
            // appended to.
            continuations = null;
        }
    }
    public static <TResult> Task<TResult> forError(Exception error) {
        SessionStore<TResult> source = new SessionStore<TResult>();
        source.setError(error);
        return source.getTask();
    }

    /**
     * Creates a completed task with the given value.
     */
    public static <TResult> Task<TResult> forResult(TResult value) {
        // Null and Boolean values reuse shared completed tasks instead of allocating; for example
        // forResult(true) returns trueTask on every call.
        if (value == null) {
            @SuppressWarnings("unchecked")
            Task<TResult> ret = (Task<TResult>) nullResultTask;
            return ret;
        } else if (value instanceof Boolean) {
            @SuppressWarnings("unchecked")
            Task<TResult> ret = (Task<TResult>) ((boolean)value ? trueTask : falseTask);
            return ret;
        }

        SessionStore<TResult> source = new SessionStore<TResult>();
        source.setResult(value);
        return source.getTask();
    }

    /**
     * These completed instances are created in textual order before the static block runs, so they
     * exist before forResult can be called.
     */
    private static Task<?> nullResultTask = new Task<Object>((Object)null);
    private static Task<Boolean> trueTask = new Task<Boolean>(Boolean.TRUE);
    private static Task<Boolean> falseTask = new Task<Boolean>(Boolean.FALSE);
    static {
        // Forces ExecutorHolder to initialize before the serial executor is read on the next line.
        ExecutorHolder.getExecutorService();
        defaultExecutor = ExecutorHolder.getSerialExecutor();
        AndroidExecutors.prepare();
        new Task<Boolean>(true);
    }

    /**
     * Settles source from one continuation run: its return value becomes the result, a
     * CancellationException cancels, another exception becomes the error, and an executor that
     * throws on execute gives a TaskException error.
     */
    private static <TContinuationResult, TResult> void runContinuation(
            final SessionStore<TContinuationResult> source,
            final Continuation<TResult, TContinuationResult> continuation,
            final Task<TResult> task,
            Executor executor,
            final CancellationToken ct) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        TContinuationResult result = continuation.then(task);
                        source.setResult(result);
                    } catch (CancellationException e) {
                        source.setCancelled();
                    } catch (Exception e) {
                        source.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            source.setError(new TaskException(e));
        }
    }

    private Task(TResult result) {
        trySetResult(result);
    }
    private Task(boolean cancelled) {
        if (cancelled) {
            trySetCancelled();
        } else {
            trySetResult(null);
        }
    }

    public static UnobservedExceptionHandler getUnobservedHandler() {
        return unobservedHandler;
    }

    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        return continueWithExecutor(continuation, defaultExecutor, null);
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithExecutor(
            final Continuation<TResult, TContinuationResult> continuation,
            final Executor executor,
            final CancellationToken ct) {
        boolean completed;
        final SessionStore<TContinuationResult> source = new SessionStore<TContinuationResult>();
        synchronized (lock) {
            // Checking and enqueueing under the same lock closes the race with the trySet methods:
            // if completion comes after this block, the wrapper is already queued and
            // runContinuations schedules it.
            completed = this.isCompleted();
            if (!completed) {
                continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task<TResult> task) {
                        Task.runContinuation(source, continuation, task, executor, ct);
                        return null;
                    }
                });
            }
        }
        if(completed) {
            // The already-completed path schedules outside the lock, whereas queued continuations
            // are scheduled from runContinuations while lock is held.
            Task.runContinuation(source, continuation, this, executor, ct);
        }
        return source.getTask();
    }

    /**
     * Gets the error for this Task and marks it as observed. Returns {@code null} if
     * this Task has no error.
     */
    public Exception getError() {
        // Marking errorHandled matters during trySetError: a continuation that reads the error
        // before trySetError finishes stops the notifier from being created.
        synchronized (lock) {
            if (this.error != null) {
                this.errorHandled = true;
                if (this.errorNotifier != null) {
                    this.errorNotifier.setObserved();
                    this.errorNotifier = null;
                }
            }
            return this.error;
        }
    }

    /**
     * Gets the result of this Task, or {@code null} if it has none.
     * <p/>
     * Use {@link #getError} to retrieve the error.
     */
    public TResult getResult() {
        synchronized (lock) {
            return this.result;
        }
    }

    /**
     * Whether this Task has been cancelled.
     */
    public boolean isCancelled() {
        synchronized (lock) {
            return this.cancelled;
        }
    }

    /**
     * Whether this Task has completed due to an error.
     */
    public boolean isFaulted() {
        // Goes through getError, so asking whether a task failed also marks its error as observed;
        // the nested synchronized on the same lock is reentrant.
        synchronized (lock) {
            return this.getError() != null;
        }
    }

    /**
     * Whether this Task has completed.
     */
    public boolean isCompleted() {
        synchronized (lock) {
            return this.completed;
        }
    }


    /**
     * Returns false if already completed, so a task keeps its first outcome; notifyAll wakes any
     * threads waiting on lock.
     */
    boolean trySetCancelled() {
        synchronized (lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.cancelled = true;
            lock.notifyAll();
            this.runContinuations();
            return true;
        }
    }

    boolean trySetError(Exception error) {
        synchronized (lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.error = error;
            // Cleared before continuations run, so only reads made by them or afterwards count as
            // observing this error.
            this.errorHandled = false;
            lock.notifyAll();
            this.runContinuations();
            // Example: with a handler registered and no continuation calling getError, the
            // notifier is created; a later getError calls setObserved on it and drops it.
            if (!this.errorHandled && Task.getUnobservedHandler() != null) {
                this.errorNotifier = new CrossPlatformVM(this);
            }
            return true;
        }
    }

    /**
     * Same one-shot rule as the other setters; a null result still completes the task.
     */
    boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = result;
            lock.notifyAll();
            this.runContinuations();
            return true;
        }
    }
}
