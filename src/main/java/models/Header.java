package models;

import java.io.Serializable;

/**
 * Model read and written by HeaderTypeAdapter.
 */
public class Header implements Serializable {
    public Integer headerId;
    public String value;
}
