package model;

import app.model4.Action;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by LinkedTextAdapter.
 */
public class LinkedText implements Serializable {
    public Action text;
    public ValueWrapper<Action> prefixLink;
    public ValueWrapper<Action> suffixLink;
}
