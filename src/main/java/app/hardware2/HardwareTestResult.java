/*
 * Holds a hardware name, its TestOutcome and a string map of extra data, set once in the
 * constructor and read through getters.
 */
package app.hardware2;

import java.util.Map;

public class HardwareTestResult {
    private String hardware;
    private TestOutcome result;
    private Map<String, String> data;

    public HardwareTestResult(String hardware, TestOutcome result, Map<String, String> data) {
        this.hardware = hardware;
        this.result = result;
        this.data = data;
    }

    /**
     * The map is stored and returned as the same reference, so later changes by the caller show
     * through here.
     */
    public Map<String, String> getData() {
        return data;
    }

    public String getHardware() {
        return hardware;
    }

    public TestOutcome getResult() {
        return result;
    }
}
