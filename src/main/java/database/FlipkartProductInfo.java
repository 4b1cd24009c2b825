package database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Product row of the ORMLite product database, keyed by product id.
 */
@DatabaseTable
public class FlipkartProductInfo {
    @DatabaseField(id = true)
    private String pid;

    public String getPid() {
        return pid;
    }
}
