/*
 * Serializable base class holding the one text string that label subclasses extend.
 */
package app.label;

import java.io.Serializable;

public class LabelBase implements Serializable {
    public String text;
}
