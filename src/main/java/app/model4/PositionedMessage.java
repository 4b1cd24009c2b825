/*
 * Serializable message text with a style and a nullable integer position.
 */
package app.model4;

import java.io.Serializable;

public class PositionedMessage implements Serializable {
    public String style;
    public Integer position;
    public String text;

    public String value;
    public String message;
}
