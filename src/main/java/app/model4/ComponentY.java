package app.model4;

import java.io.Serializable;

/**
 * Model read and written by ComponentYTypeAdapter. The server sends it as an object whose keys the app does not read.
 */
public class ComponentY implements Serializable {
}
