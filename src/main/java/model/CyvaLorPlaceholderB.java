package model;

import java.io.Serializable;

/**
 * Model read and written by CyvaLorPlaceholderAdapterB. The server sends it as an object whose keys the app does not read.
 */
public class CyvaLorPlaceholderB implements Serializable {
}
