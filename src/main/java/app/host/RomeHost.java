/*
 * Builder for the gateway host that can also force HTTPS for every default URL it builds.
 */
package app.host;

public class RomeHost extends AbstractHostUrl
{
    private boolean useHttps = false;

    public RomeHost ()
    {
        super ("gateway.example");
    }

    public RomeHost (boolean isStaging)
    {
        super ("gateway.example");
        useHttps = isStaging;
    }

    @Override
    public String buildDefaultUrl (final boolean forceHttps)
    {
        // When useHttps is true, the URL is always https, even if the caller asks for http.
        return super.buildDefaultUrl (forceHttps || useHttps);
    }

    public RomeHost (final String host)
    {
        super (host);
    }

    @Override
    public String getDefaultHost ()
    {
        return "gateway.example";
    }
}
