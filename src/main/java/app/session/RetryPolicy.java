package app.session;

/**
 * Asked after each failed attempt whether another attempt should follow.
 */
public interface RetryPolicy {
  /**
   * Returns true if the request should be retried.
   * @param t           Throwable that is encountered for the failure
   * @param currAttempt Current attempt number.
   * @return whether to retry or not.
   */
  boolean shouldRetry(Throwable t, int currAttempt);
}
