package gamificationmodel;

import java.io.Serializable;
import java.util.Set;

/**
 * Model read and written by WhitelistTypeAdapter.
 */
public class GamificationWhitelist implements Serializable {
    public Set<String> whitelistedEvents;
}
