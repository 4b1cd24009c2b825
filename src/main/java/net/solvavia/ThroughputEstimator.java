/*
 * Keeps the five most recent request stats. On each added stat it recomputes throughput as the
 * response-size-weighted mean of bytes per time unit across them. addRequestStat is synchronized
 * and is the only caller of recompute, so the queue, the byte total and the result change
 * together.
 */
package net.solvavia;

import com.flipkart.okhttpstats.model.HttpRequestInfo;

import java.util.LinkedList;
import java.util.Queue;

public final class ThroughputEstimator {
    /**
     * Throughput of the recent requests, weighted by their response size
     */
    public double throughput = 0;

    private double peakThroughput = 0;
    private double totalBytes = 0;

    private final Queue<HttpRequestInfo> recentRequests = new LinkedList<>();

    private void recompute() {
        double current = 0;
        for (HttpRequestInfo stat : recentRequests) {
            double latency = 0;
            if (stat.endTime > stat.startTime)
                latency = ((double) stat.responseSize / (stat.endTime - stat.startTime));

            // Example: 100 bytes over 10 units and 300 bytes over 20 units give rates of 10 and 15
            // and weights of 0.25 and 0.75, so throughput is 13.75.
            double weight = stat.responseSize / totalBytes;

            current += latency * weight;
        }

        // When every queued size is zero, each weight is 0/0, current becomes NaN, and the
        // previous throughput is kept.
        if (!Double.isNaN(current)) throughput = current;
    }

    synchronized public void addRequestStat(HttpRequestInfo stat) {
        if (stat != null) {
            double latency = 0;
            if (stat.endTime > stat.startTime)
                latency = ((double) stat.responseSize / (stat.endTime - stat.startTime));

            if (latency > peakThroughput) peakThroughput = latency;


            recentRequests.add(stat);
            totalBytes += stat.responseSize;

            // keep only the five most recent requests
            if (recentRequests.size() > 5) {
                HttpRequestInfo removed = recentRequests.poll();
                totalBytes -= removed.responseSize;
            }

            recompute();
        }
    }
}
