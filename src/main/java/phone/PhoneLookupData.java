/*
 * Phone lookup values on a ValueHolder: the number, country codes, request, session and token ids,
 * status, message, attempt count, carrier, format, region and timezone, with string maps for
 * extras and attributes.
 */
package phone;

import app.dto.ValueHolder;

import java.util.Map;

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

    /**
     * Preset to "E164", naming the international number format, unless it is overwritten.
     */
    public String numberFormat = "E164";

    public String actionType;
    public String nationalNumber;
    public Integer carrierCode;
    public String format;
    public String region;
    public String timezone;
    public String label;
    public String source;
    public Map<String, String> attributes;
}
