package cart;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by TagItemsAdapter.
 */
public class DealTagsData implements Serializable {
    public List<ProductTitle> tagItems;
}
