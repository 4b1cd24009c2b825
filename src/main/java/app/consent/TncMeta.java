package app.consent;

import java.io.Serializable;
import java.util.Map;

/**
 * Terms and Conditions metadata for the consent dialog.
 * Provides a URL and parameters for the TnC content.
 */
public class TncMeta implements Serializable {
    public String url;
    /**
     * Serializing needs a Serializable Map implementation at runtime; the interface type alone
     * does not ensure this.
     */
    public Map<String, String> params;
}
