package generateotp;

import java.io.Serializable;

/**
 * Model read and written by GenerateOtpRequestTypeAdapter.
 */
public class GenerateOtpRequest implements Serializable {
    public String flowType;
    public String newLoginId;
    public boolean addAppHash;
    public String phoneNumberFormat;
}
