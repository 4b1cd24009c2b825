package phone;

import app.dto.ValueHolder;

import java.util.Map;

/**
 * numberFormat defaults to "E164"; attemptCount defaults to 0.
 */
public class PhoneLookupData extends ValueHolder {

    public String phoneNumber;

    public String countryCode;

    public String countryIsoCode;

    public String requestId;

    public String status;

    public int attemptCount;

    public String message;

    public String token;

    public String sessionId;

    public Map<String, String> extras;

    public String numberFormat = "E164";
}
