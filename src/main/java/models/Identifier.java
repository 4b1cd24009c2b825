package models;

import java.io.Serializable;

/**
 * Model read and written by IdentifierTypeAdapter.
 */
public class Identifier implements Serializable {
    public String id;
    public String dc;
}
