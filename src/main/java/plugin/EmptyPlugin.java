package plugin;

import java.io.Serializable;

/**
 * Model read and written by EmptyPluginAdapter.
 */
public class EmptyPlugin implements Serializable {
}
