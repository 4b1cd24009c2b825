package app.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dispatcher2<T> {
    private int maxRequests = 64;
    private int maxRequestsPerHost = 5;

    private ExecutorService executor;

    /**
     * Both queues order calls by priority, so the highest-priority ready call is promoted first.
     * AsyncCall does not override equals, so remove() matches by identity.
     */
    private PriorityBlockingQueue<AsyncCall> runningAsyncCalls = new PriorityBlockingQueue<AsyncCall>(20, new CallPriorityComparator());
    private PriorityBlockingQueue<AsyncCall> readyAsyncCalls = new PriorityBlockingQueue<AsyncCall>(20, new CallPriorityComparator());

    /**
     * Called only from synchronized methods, so the two queues are checked and changed under this
     * dispatcher's lock.
     */
    private void promoteCalls() {
        if (runningAsyncCalls.size() >= maxRequests) return; // Already running max capacity.
        if (readyAsyncCalls.isEmpty()) return; // No ready calls to promote.

        List<AsyncCall> skipped = new ArrayList<AsyncCall>();
        while (runningAsyncCalls.size() < maxRequests && readyAsyncCalls.size() > 0) {
            // poll() takes the highest-priority ready call.
            final AsyncCall asyncCall = readyAsyncCalls.poll();
            if (runningCallsForHost(asyncCall) >= maxRequestsPerHost) {
                skipped.add(asyncCall);
                continue;
            }
            runningAsyncCalls.add(asyncCall);
            executorService().execute(new Runnable() {
                @Override
                public void run() {
                    execute(asyncCall);
                }
            });
        }
        readyAsyncCalls.addAll(skipped);
    }

    private int runningCallsForHost(AsyncCall call) {
        int result = 0;
        for (AsyncCall c : runningAsyncCalls) {
            String host = c.host2();
            // Calls whose request or URL is null have no host and never count toward the per-host
            // limit.
            if (host != null && host.equals(call.host2())) result++;
        }
        return result;
    }

    /**
     * Called when a call completes, to free its slot and promote waiting calls.
     */

    synchronized void finished(AsyncCall call) {
        // finished() must be called exactly once per running call; a second call finds nothing to
        // remove and throws.
        if (!runningAsyncCalls.remove(call)) throw new AssertionError("Call wasn't in-flight!!!!");
        promoteCalls();
    }


    public Dispatcher2() {
    }


    /**
     * Cancel all calls.
     */
    public synchronized void cancelAll() {
        for (AsyncCall call : readyAsyncCalls) {
            // Calls are only cancelled here and stay in both queues.
            call.call.cancel();
        }

        for (AsyncCall call : runningAsyncCalls) {
            call.call.cancel();
        }
    }

    public synchronized void enqueue(final AsyncCall asyncCall) {
        // A new call runs at once only when both the total and the per-host limit allow it;
        // otherwise it waits by priority.
        if (runningAsyncCalls.size() < maxRequests && runningCallsForHost(asyncCall) < maxRequestsPerHost) {
            runningAsyncCalls.add(asyncCall);
            executorService().execute(new Runnable() {
                @Override
                public void run() {
                    execute(asyncCall);
                }
            });
        } else {
            readyAsyncCalls.add(asyncCall);
        }
    }

    public void execute(final AsyncCall asyncCall) {
        asyncCall.call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // The slot is freed and waiting calls are promoted before the user callback runs,
                // so a throwing callback cannot hold a slot.
                finished(asyncCall);
                asyncCall.callback.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                finished(asyncCall);
                asyncCall.callback.onResponse(call, response);
            }
        });
    }

    /**
     * Returns a thread pool that executes each enqueued {@link AsyncCall}. The executor
     * supports any number of concurrent calls till the maximum.
     */
    public synchronized ExecutorService executorService() {
        if (executor == null) {
            // No core threads, an unbounded maximum and a hand-off queue: each task gets an idle
            // thread or a new one, and idle threads exit after 60 seconds. Concurrency is capped
            // by maxRequests, not by this executor.
            executor = new ThreadPoolExecutor(0,
                    Integer.MAX_VALUE,
                    60,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    Util.threadFactory("OkHttp Dispatcher", false));
        }
        return executor;
    }


    public synchronized int getMaxRequests() {
        return maxRequests;
    }

    public synchronized int getMaxRequestsPerHost() {
        return maxRequestsPerHost;
    }

    /**
     * Set the maximum number of requests to execute concurrently. Above this requests queue in memory,
     * waiting for the running calls to complete.
     * <p>
     * <p>If more than {@code maxRequests} requests are in flight when this is invoked, those requests
     * will remain in flight.
     */
    public synchronized void setMaxRequests(int maxRequests) {
        // Values below 1 are rejected. A higher limit promotes waiting calls at once; a lower one
        // leaves running calls alone.
        if (maxRequests < 1) {
            throw new IllegalArgumentException("max < 1: " + maxRequests);
        }
        this.maxRequests = maxRequests;
        promoteCalls();
    }

    /**
     * Set the maximum number of requests for each host to execute concurrently. This limits requests
     * by the URL's host name.
     * <p>
     * <p>If more than {@code maxRequestsPerHost} requests are in flight when this is invoked, those
     * requests will remain in flight.
     */
    public synchronized void setMaxRequestsPerHost(int maxRequestsPerHost) {
        if (maxRequestsPerHost < 1) {
            throw new IllegalArgumentException("max < 1: " + maxRequestsPerHost);
        }
        this.maxRequestsPerHost = maxRequestsPerHost;
        promoteCalls();
    }

    /**
     * Orders calls so that higher priorities come first.
     */
    static class CallPriorityComparator<T extends AsyncCall> implements Comparator<T>, Serializable {
        @Override
        public int compare(T o1, T o2) {
            // Reversed subtraction puts higher priorities first: compare(5, 2) gives 2 - 5 = -3,
            // so priority 5 sorts ahead.
            return o2.getPriority() - o1.getPriority();
        }
    }

    public static class AsyncCall {
        final Call call;
        private final Callback callback;
        private int priority;

        public AsyncCall(int priority, Call c, Callback asyncCallback) {
            this.priority = priority;
            call = c;
            callback = asyncCallback;
        }

        String host2() {
            if (call.request() == null || call.request().url() == null)
                return null;
            return call.request().url().host();
        }

        public int getPriority() {
            return priority;
        }
    }
}
