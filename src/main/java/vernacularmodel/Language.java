package vernacularmodel;

import java.io.Serializable;

/**
 * Model read and written by LanguageAdapter.
 */
public class Language implements Serializable {
    public String type;
    public String oldLanguage;
}
