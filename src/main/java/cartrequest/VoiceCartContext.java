/*
 * Serializable record of string fields plus a listings list, all public and null until set, with
 * no logic.
 */
package cartrequest;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by VoiceCartContextAdapter.
 */
public class VoiceCartContext implements Serializable {
    public String voiceStateId;
    public String santaOffers;
    public String store;
    public String marketplace;
    public List<String> listings;
    public String flowId;
    public String source;
}
