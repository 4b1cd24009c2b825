// Stand-in for the New Relic Android agent's StatsEngine: keeps the counters in memory.
package com.newrelic.agent.android.stats;

import java.util.concurrent.ConcurrentHashMap;

public class StatsEngine {
    private static final StatsEngine INSTANCE = new StatsEngine();
    private final ConcurrentHashMap<String, Long> counters = new ConcurrentHashMap<>();

    public static StatsEngine get() {
        return INSTANCE;
    }

    public void inc(String name) {
        counters.merge(name, 1L, Long::sum);
    }
}
