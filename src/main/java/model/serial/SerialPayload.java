/*
 * Serializable wrapper around one SerialItem, which must also stay serializable for the payload to
 * serialize.
 */
package model.serial;

import java.io.Serializable;

public class SerialPayload implements Serializable {
    public SerialItem payload;
}
