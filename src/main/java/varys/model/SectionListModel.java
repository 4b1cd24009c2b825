package varys.model;

import java.io.Serializable;
import java.util.List;
import lockin.Reward;
import wrapper.ValueWrapper;

/**
 * Model read and written by SectionListModelAdapter.
 */
public class SectionListModel implements Serializable {
    public List<ValueWrapper<Reward>> sections;
}
