/*
 * Callback interface with one method taking a single hardware test result and one taking a list of
 * results.
 */
package app.hardware2;

import java.util.List;

public interface HardwareTestListener {
    void onHardwareTestFinished(HardwareTestResult result);

    void onAllTestsFinished(List<HardwareTestResult> results);
}
