package app.model.meta;

import java.io.Serializable;

/**
 * Serializable holder of a single name; ExtendedMeta adds a tag to it.
 */
public class MetaInfo implements Serializable {
    public String name;
}
