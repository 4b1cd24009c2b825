package app.response;

import java.io.Serializable;

/**
 * Model read and written by WidgetResponseAdapter. The server sends it as an object whose keys the app does not read.
 */
public class WidgetResponse implements Serializable {
}
