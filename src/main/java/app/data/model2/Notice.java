/*
 * Serializable holder for a single notice text.
 */
package app.data.model2;

import java.io.Serializable;

public class Notice implements Serializable {
    public String text;
}
