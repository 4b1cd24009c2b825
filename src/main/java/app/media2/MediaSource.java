/*
 * Abstract source that supplies an input stream and has to be closed.
 */
package app.media2;

import java.io.InputStream;

public abstract class MediaSource {

    public abstract InputStream getStream();

    public abstract void close();
}
