/*
 * VersionedState keeps these as nonVersionedData, beside the UserState it holds as versionedData.
 */
package user;

import app.storage3.Timestamp;
import app.storage3.Token;
import java.io.Serializable;

/**
 * Model read and written by AppSettingsTypeAdapter.
 */
public class AppSettings implements Serializable {
    public boolean pendingAppLocaleChange;
    public Timestamp time;
    public boolean groceryEnabled;
    public Token rateTheApp;
    /**
     * The two String settings stay null until set, while the two booleans default to false.
     */
    public String tmxTransactionId;
    public String locale;
}
