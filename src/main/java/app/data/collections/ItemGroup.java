/*
 * Serializable group that pairs a title with two lists of different record types, CacheRecord and
 * SessionRecord.
 */
package app.data.collections;

import app.cache.entity.CacheRecord;
import app.model.session2.SessionRecord;

import java.io.Serializable;
import java.util.List;

public class ItemGroup implements Serializable {

    public String title;
    public List<CacheRecord> primaryItems;
    public List<SessionRecord> secondaryItems;

}
