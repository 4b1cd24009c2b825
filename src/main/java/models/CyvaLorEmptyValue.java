package models;

import java.io.Serializable;

/**
 * Model read and written by CyvaLorEmptyValueAdapter.
 */
public class CyvaLorEmptyValue implements Serializable {
}
