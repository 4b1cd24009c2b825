package app.response;

import java.io.Serializable;

/**
 * Model read and written by PageResponseAdapter. The server sends it as an object whose keys the app does not read.
 */
public class PageResponse implements Serializable {
}
