/*
 * Serializable base record of id, name, type and value strings, extended by ExtendedMeta and
 * ExtendedPayload.
 */
package payloads;

import java.io.Serializable;

public class MetaPayload implements Serializable {
    public String id;
    public String name;
    public String type;
    public String value;
}
