package model;

import java.io.Serializable;

/**
 * Model read and written by ContentStub3Adapter.
 */
public class ContentStub3 implements Serializable {
}
