// Stand-in for the New Relic Android agent's JSONArrayInstrumentation: passes straight through to JSONArray.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONArray;

public class JSONArrayInstrumentation {
    public static String toString(JSONArray jsonArray) {
        return jsonArray.toString();
    }
}
