package checkout;

/**
 * Error of a failed checkout as sent to a React page.
 */
public class CheckoutFailureData {
    public int httpStatusCode;
    public String errorMessage;
}
