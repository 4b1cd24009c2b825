/*
 * Builder for the registry host, with no HTTPS override, so the scheme follows the caller's flag.
 */
package app.host;

public class VarysHost extends AbstractHostUrl
{

    public VarysHost ()
    {
        super ("registry.example");
    }

    public VarysHost (final String host)
    {
        super (host);
    }

    @Override
    public String getDefaultHost ()
    {
        return "registry.example";
    }
}
