/*
 * Builder for the stream data host. Its staging constructor makes every default URL use HTTPS.
 */
package app.host;

public class SonicHost extends AbstractHostUrl
{
    private boolean useHttps = false;
    public SonicHost ()
    {
        super ("stream.data.example");
    }

    public SonicHost (boolean isStaging)
    {
        super ("stream.data.example");
        useHttps = isStaging;
    }

    @Override
    public String buildDefaultUrl (final boolean forceHttps)
    {
        // ORing the two flags means the caller can't switch the staging instance back to http.
        return super.buildDefaultUrl (forceHttps || useHttps);
    }

    public SonicHost (final String host)
    {
        super (host);
    }

    @Override
    public String getDefaultHost ()
    {
        return "stream.data.example";
    }
}
