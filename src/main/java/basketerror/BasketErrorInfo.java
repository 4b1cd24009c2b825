package basketerror;

/**
 * Response-level error of an add-to-basket reply; its message is shown to the user.
 */
public class BasketErrorInfo {

    public String message;
}
