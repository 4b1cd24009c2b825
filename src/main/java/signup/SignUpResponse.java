package signup;

import java.io.Serializable;

/**
 * Model read and written by SignUpResponseTypeAdapter.
 */
public class SignUpResponse implements Serializable {
    public String message;
    public boolean signUp;
}
