package app.host;

public class DcIdUtils
{
    public static String extractDCId (final String url, final String defaultHostUrl)
    {
        // A missing host (-1) or an index of 0 or 1 leaves no room for an id and dot, so null is
        // returned. e.g. "a.gateway.example" gives "a".
        final int hostIndex = url.indexOf (defaultHostUrl);
        // the DC id is the prefix before the default host, without the joining dot
        if (hostIndex > 1)
        {
            return url.substring (0, hostIndex - 1);
        }
        return null;
    }
}
