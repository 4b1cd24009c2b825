package app.model.meta;

/**
 * MetaInfo subclass that adds a tag string to the inherited name.
 */
public class ExtendedMeta extends MetaInfo {
    public String tag;
}
