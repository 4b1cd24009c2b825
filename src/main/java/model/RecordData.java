package model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so changing fields breaks reading older serialized data.
 */
public class RecordData implements Serializable {

    public long createdAt;

    public int state;

    public String id;

    public String name;

    public String title;

    public String value;

    public long updatedAt;

    public String extra;
}
