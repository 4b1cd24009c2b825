// Stand-in for the New Relic Android agent's Trace (no traces are made).
package com.newrelic.agent.android.tracing;

public class Trace {
}
