package react;

import java.io.Serializable;

/**
 * Body of the MapiService calls made for React Native views (getDataForReactView and its siblings).
 */
public class ReactResponse implements Serializable {
}
