package loader;

import java.io.Serializable;

import app.config.HeaderConfig;

/**
 * How a React page's bundle is loaded: the bundle file, its id and type, the registered
 * application name and the page's header config. Passed to the page in its arguments.
 */
public class LoadParams implements Serializable {
    public String bundleFile;
    public String bundleId;
    public String bundleType;
    public String applicationName;
    public HeaderConfig reactConfig;
}
