package model;

import java.io.Serializable;

/**
 * Model read and written by CyvaLorPlaceholderAdapterA. The server sends it as an object whose keys the app does not read.
 */
public class CyvaLorPlaceholderA implements Serializable {
}
