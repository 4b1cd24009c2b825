package app.ui;

import java.io.Serializable;

/**
 * Message with code and value strings and a nullable Integer position.
 */
public class PositionMessage implements Serializable {
    public String message;
    public String code;
    public Integer position;

    public String value;
}
