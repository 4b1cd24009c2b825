package icons;

import java.io.Serializable;

/**
 * Value the SettingsEntryTypeAdapter adapter carries under one of its keys.
 */
public class Icon implements Serializable {
}
