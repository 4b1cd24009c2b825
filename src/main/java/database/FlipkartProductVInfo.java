package database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Product listing row of the ORMLite product database, keyed by the combined product and listing
 * id; the DAO falls back to the product id column "pid".
 */
@DatabaseTable
public class FlipkartProductVInfo {
    @DatabaseField(id = true)
    private String combinedId;

    @DatabaseField(index = true)
    private String pid;

    public String getCombinedId() {
        return combinedId;
    }
}
