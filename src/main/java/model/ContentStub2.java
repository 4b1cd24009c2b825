package model;

import java.io.Serializable;

/**
 * Model read and written by ContentStub2Adapter.
 */
public class ContentStub2 implements Serializable {
}
