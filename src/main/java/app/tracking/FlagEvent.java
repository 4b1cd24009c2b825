/*
 * MetaInfo subtype carrying a keyed value with active and persisted flags and a source.
 */
package app.tracking;

import app.model.meta.MetaInfo;

public class FlagEvent extends MetaInfo {
    public boolean active;
    public String key;
    public String value;
    public String source;
    public boolean persisted;
}
