/*
 * Serializable payload entry whose info and extras start non-null, so callers can fill them
 * without creating them first.
 */
package app.model.payload;

import app.model5.FlagEntry;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An entry of a {@link Payload}.
 */
public class PayloadEntry implements Serializable {
    public int count;
    public FlagEntry info = new FlagEntry();
    public Map<String, Object> extras = new HashMap<>();
    public String kind;
}
