package app.model.transfer;

import java.io.Serializable;

/**
 * Plain serializable record; every field is public and the strings stay null until assigned.
 */
public class TransferRecord implements Serializable {
    public boolean active;
    @Wf.a_2
    @Wf.c_2("MessageIntent")
    public String messageIntent;
    public String sessionId;
    public String source;
    public String token;
}
