/*
 * Holds one process-wide pair of executors built when the class loads: a general pool and a
 * same-thread executor that falls back to that pool once nesting gets too deep. The pool is a
 * cached thread pool on ordinary JVMs and the executor from AndroidExecutors when the runtime name
 * mentions Android. DepthLimitedExecutor counts nested execute calls per thread and runs the
 * command inline while the count is at most 15. Deeper calls go to the shared pool, so chained
 * tasks cannot grow the stack without bound.
 */
package app.tasks;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ExecutorHolder {

    /**
     * Built eagerly during class initialization, so both static getters always see a constructed
     * instance.
     */
    private static final ExecutorHolder DEFAULT_HOLDER = new ExecutorHolder();

    private final Executor serialExecutor = new DepthLimitedExecutor();
    private final ExecutorService cachedExecutor;

    public static ExecutorService getExecutorService() {
        return DEFAULT_HOLDER.cachedExecutor;
    }

    /**
     * A missing property counts as not Android; lowercasing with Locale.US keeps the check
     * independent of the device locale.
     */
    private static boolean isAndroidRuntime() {
        String runtime = System.getProperty("java.runtime.name");
        if (runtime == null) {
            return false;
        }
        return runtime.toLowerCase(Locale.US).contains("android");
    }

    private ExecutorHolder() {
        ExecutorService executorService;
        if (!isAndroidRuntime()) {
            executorService = Executors.newCachedThreadPool();
        }else {
            executorService = AndroidExecutors.newAndroidExecutor();
        }
        this.cachedExecutor = executorService;
        Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * An executor that executes tasks in the current thread unless the stack runs too deep, at
     * which point it will delegate to {@code ExecutorService} to fix it.
     */
    private static class DepthLimitedExecutor implements Executor {
        private static final int MAX_DEPTH = 15;

        /**
         * Per-thread count of execute calls currently on the stack; an absent value means zero.
         */
        private ThreadLocal<Integer> executionDepth = new ThreadLocal<>();

        private int incrementDepth() {
            Integer oldDepth = executionDepth.get();
            if (oldDepth == null) {
                oldDepth = 0;
            }
            int newDepth = oldDepth + 1;
            executionDepth.set(newDepth);
            return newDepth;
        }

        /**
         * At zero the entry is removed rather than set to 0, so no value stays attached to a
         * thread that is reused later.
         */
        private int decrementDepth() {
            Integer depth = executionDepth.get();
            if (depth == null) {
                depth = 0;
            }
            int newDepth = depth - 1;
            if (newDepth == 0) {
                executionDepth.remove();
            } else {
                executionDepth.set(newDepth);
            }
            return newDepth;
        }

        @Override
        public void execute(Runnable command) {
            // Example: the sixteenth nested call on one thread sees depth 16, so its command goes
            // to the pool and this call returns at once instead of running it inline.
            int depth = incrementDepth();
            try {
                if (depth <= MAX_DEPTH) {
                    command.run();
                } else {
                    ExecutorHolder.getExecutorService().execute(command);
                }
            } finally {
                // Runs even when the command throws, so the count on this thread always returns to
                // its prior value.
                decrementDepth();
            }
        }
    }

    static Executor getSerialExecutor() {
        return DEFAULT_HOLDER.serialExecutor;
    }
}
