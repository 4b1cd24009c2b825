package model;

import java.io.Serializable;

/**
 * Model read and written by ContentStubAdapter.
 */
public class ContentStub implements Serializable {
}
