// Stand-in for the New Relic Android agent's ApplicationFramework.
package com.newrelic.agent.android;

public enum ApplicationFramework { Native, ReactNative }
