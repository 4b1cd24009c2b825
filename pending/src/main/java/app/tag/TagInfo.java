package app.tag;

import app.serialization.BindingFlag;
import app.serialization.FieldAlias;

import java.io.Serializable;

/**
 * Each field's alias equals its own name, and every field is flagged.
 */
public class TagInfo implements Serializable {
    @BindingFlag
    @FieldAlias("id")
    public String id;

    @BindingFlag
    @FieldAlias("name")
    public String name;

    @BindingFlag
    @FieldAlias("color")
    public String color;

    @BindingFlag
    @FieldAlias("shortDesc")
    public String shortDesc;
}
