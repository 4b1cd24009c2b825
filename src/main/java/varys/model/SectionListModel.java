package varys.model;

import app.model8.BaseEntity;
import java.io.Serializable;
import java.util.List;
import lockin.Reward;
import wrapper.ValueWrapper;

/**
 * Model read and written by SectionListModelAdapter.
 */
public class SectionListModel extends BaseEntity {
    public List<ValueWrapper<Reward>> sections;
}
