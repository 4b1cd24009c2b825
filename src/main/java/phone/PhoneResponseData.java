/*
 * Phone response values on a ValueHolder: the number as given and normalized, country codes,
 * request and session ids, status, message, error code, token, display name, attempt and retry
 * counts, channel, format, and string maps for extras, headers and metadata.
 */
package phone;

import app.dto.ValueHolder;

import java.util.Map;

public class PhoneResponseData extends ValueHolder {

    public String phoneNumber;

    public String countryCode;

    public String countryIsoCode;

    public String requestId;

    public String status;

    public String message;

    public String token;

    public String displayName;

    public String sessionId;

    public boolean verified;

    /**
     * Preset to "E164", as in the request and lookup types.
     */
    public String numberFormat = "E164";

    public int attemptCount;

    public Map<String, String> extras;

    public Map<String, String> headers;

    public String normalizedNumber;
    public String errorCode;
    public Integer retryCount;
    public String format;
    public String channel;
    public Map<String, String> metadata;
}
