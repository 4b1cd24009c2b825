package appconfigmodel;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by AppConfigAdapter.
 */
public class AppConfig implements Serializable {
    public Map<String,String> versions;
    public AppConfigParams params = new AppConfigParams();
    public boolean additionalData;
}
