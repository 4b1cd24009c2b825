package app.data;

import user.AppSettings;

/**
 * Model read and written by VersionedDataAdapter: the user's settings and the data derived from
 * the user state.
 */
public class VersionedData {
    public AppSettings nonVersionedData;
    public TimeDelta derivedUserData;
}
