/*
 * Phone request values on a ValueHolder: the number, country codes, request id, channel, token,
 * session, format, a verified flag that defaults to false and an extras map.
 */
package phone;

import app.dto.ValueHolder;

import java.util.Map;

public class PhoneRequestData extends ValueHolder {

    public String phoneNumber;

    public String countryCode;

    public String countryIsoCode;

    public String requestId;

    public String channel;

    /**
     * Preset to "E164", as in the lookup and response types.
     */
    public String numberFormat = "E164";

    public boolean verified;

    public Map<String, String> extras;

    public String format;
    public String token;
    public String sessionId;
}
