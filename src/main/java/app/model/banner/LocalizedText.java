/*
 * Serializable holder for a key plus three text fields: textRegional, textEn and textHi.
 */
package app.model.banner;

import java.io.Serializable;

public class LocalizedText implements Serializable {
    public String key;
    public String textRegional;
    public String textEn;
    public String textHi;
}
