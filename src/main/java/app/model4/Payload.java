/*
 * Concrete AbstractPayload with id, kind, data, namespace and key strings.
 */
package app.model4;

public class Payload extends AbstractPayload {

    public String id;
    public String kind;
    public String data;

    public String namespace;
    public String key;
}
