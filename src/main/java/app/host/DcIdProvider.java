/*
 * Contract for looking up a data-centre id for a given host.
 */
package app.host;

public interface DcIdProvider
{
    String getDCidForHost (String host);
}
