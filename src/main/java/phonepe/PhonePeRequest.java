package phonepe;

import java.io.Serializable;

/**
 * Model read and written by PhonePeRequestAdapter.
 */
public class PhonePeRequest implements Serializable {
    public String checksum;
    public String transactionId;
    public String body;
    public String apiEndPoint;
}
