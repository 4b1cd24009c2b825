/*
 * Builds host names and base URLs from a fixed default host plus an optional data-centre prefix,
 * with subclasses supplying only the default host.
 */
package app.host;

import android.text.TextUtils;

import java.util.Locale;

public abstract class AbstractHostUrl implements HostUrlBuilder
{
    /**
     * Either null or a non-empty prefix; when empty, the outputs use the bare default host.
     */
    private String dcId;

    public AbstractHostUrl (final String host)
    {
        // Calls the subclass's getDefaultHost during construction, so that method must not depend
        // on subclass fields.
        dcId = DcIdUtils.extractDCId (host, getDefaultHost ());
    }

    @Override
    public String build ()
    {
        if (!TextUtils.isEmpty (dcId))
        {
            // With dcId "eu1" and host "gateway.example", this gives "eu1.gateway.example".
            return String.format (Locale.UK, "%s.%s", dcId, getDefaultHost ());
        }
        return getDefaultHost ();
    }

    @Override
    public String buildDefaultUrl (final boolean forceHttps)
    {
        String scheme = "http";

        if (forceHttps)
        {
            scheme += "s";
        }

        if (!TextUtils.isEmpty (dcId))
        {
            return String.format (Locale.UK, "%s://%s.%s/", scheme, dcId, getDefaultHost ());
        }
        return String.format (Locale.UK, "%s://%s/", scheme, getDefaultHost ());
    }

    @Override
    public HostUrlBuilder setDCId (final String dcId)
    {
        // A null or empty argument is ignored, so an existing prefix can't be cleared through this
        // method.
        if (!TextUtils.isEmpty (dcId))
        {
            this.dcId = dcId;
        }
        return this;
    }

    @Override
    public abstract String getDefaultHost ();
}
