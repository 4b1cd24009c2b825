/*
 * Plain mutable holder for a client's source, label, numeric version and token.
 */
package sync.model;

public class ClientInfo {
    public String source;
    public String label;
    public int version;
    public String token;
}
