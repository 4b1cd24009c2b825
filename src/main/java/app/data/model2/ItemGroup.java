/*
 * Serializable titled group of item details with timestamps, an active flag and a score.
 */
package app.data.model2;

import java.io.Serializable;
import java.util.List;

public class ItemGroup implements Serializable {
    public String title;
    public List<ItemDetails> items;
    public String createdAt;
    public String updatedAt;
    public Boolean active;
    public Double score;
}
