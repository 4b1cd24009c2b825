/*
 * Chooses a host builder by the first matching substring of the URL, checked in a fixed order, and
 * returns null if nothing matches.
 */
package app.host;

public class HostFactory
{

    public static HostUrlBuilder get (final String url)
    {
        if (url.contains ("gateway.example"))
        {
            return new RomeHost (url);
        }
        else if (url.contains ("registry.example"))
        {
            return new VarysHost (url);
        }
        else if (url.contains ("stream.data.example"))
        {
            return new SonicHost (url);
        }
        return null;
    }
}
