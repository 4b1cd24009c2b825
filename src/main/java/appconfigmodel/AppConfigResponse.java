package appconfigmodel;

import com.google.gson.JsonElement;
import java.io.Serializable;

/**
 * Model read and written by AppConfigResponseAdapter.
 */
public class AppConfigResponse implements Serializable {
    public AppConfig responseMeta;
    public JsonElement data;
}
