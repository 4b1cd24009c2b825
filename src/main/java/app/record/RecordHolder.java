/*
 * Serializable wrapper around one RecordData, null until assigned.
 */
package app.record;

import java.io.Serializable;

public class RecordHolder implements Serializable {
    public RecordData record;
}
