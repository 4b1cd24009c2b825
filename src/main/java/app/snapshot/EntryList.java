/*
 * Serializable wrapper around a public list of KeyValue entries.
 */
package app.snapshot;

import java.io.Serializable;
import java.util.List;

public class EntryList implements Serializable {
    public List<KeyValue> entries;
}
