package reporting;

/**
 * Offered an exception of a React VM's JS call; true when it handled it, which ends the offer.
 */
public interface ExceptionHandler {
    boolean handleException(Exception e);
}
