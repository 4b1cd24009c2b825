/*
 * Contract for building host names and base URLs, with an optionally set data-centre prefix.
 */
package app.host;

public interface HostUrlBuilder
{
    String build ();

    String buildDefaultUrl (boolean forceHttps);

    String getDefaultHost ();

    HostUrlBuilder setDCId (String dcId);
}
