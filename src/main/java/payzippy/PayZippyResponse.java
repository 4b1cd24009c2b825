package payzippy;

import java.io.Serializable;

/**
 * Model read and written by PayZippyResponseAdapter.
 */
public class PayZippyResponse implements Serializable {
    public String responseCode;
    public String responseMessage;
    public String title;
    public String terms;
}
