package generateotp;

import java.io.Serializable;

/**
 * Model read and written by GenerateOtpResponseTypeAdapter.
 */
public class GenerateOtpResponse implements Serializable {
}
