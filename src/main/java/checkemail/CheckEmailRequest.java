package checkemail;

import java.io.Serializable;

/**
 * Model read and written by CheckEmailTypeAdapter.
 */
public class CheckEmailRequest implements Serializable {
    public String phone;
}
