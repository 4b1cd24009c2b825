/*
 * Abstract source pairing a getStream accessor with a close method.
 */
package app.resource;

import java.io.InputStream;

public abstract class StreamSource
{
    public abstract InputStream getStream();

    public abstract void close();
}
