/*
 * Serializable record of an active flag, session id, source, token and message intent, which Gson
 * maps to the JSON key MessageIntent.
 */
package app.model.transfer;

import java.io.Serializable;

public class TransferRecord implements Serializable {
    public boolean active;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("MessageIntent")
    public String messageIntent;
    public String sessionId;
    public String source;
    public String token;
}
