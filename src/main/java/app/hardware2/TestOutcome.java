/*
 * Pairs the boolean status with a failureReason string, both fixed in the constructor and exposed
 * only through getters.
 */
package app.hardware2;

public class TestOutcome {
    private boolean status;
    private String failureReason;

    public TestOutcome(boolean status, String failureReason) {
        this.status = status;
        this.failureReason = failureReason;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public boolean isStatus() {
        return status;
    }
}
