/*
 * A cue point with an id, type, state and time offset; meta holds free-form values by key.
 */
package gamemodel;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by CuePointTypeAdapter.
 */
public class CuePoint implements Serializable {
    public String id;
    public String cuePointType;
    public long timeOffset;
    public String state;
    public java.util.Map<String,java.lang.Object> meta;
}
