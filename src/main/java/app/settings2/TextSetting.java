/*
 * Serializable holder for one string value, null until set.
 */
package app.settings2;

import java.io.Serializable;

public class TextSetting implements Serializable {
    public String value;
}
