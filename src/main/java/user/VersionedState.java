package user;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by VersionedStateTypeAdapter.
 */
public class VersionedState implements Serializable {
    public Map<String, Object> meta;
    public UserState versionedData;
    public AppSettings nonVersionedData;
}
