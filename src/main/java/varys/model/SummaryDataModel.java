/*
 * A BaseEntity with one ConfirmationData summary and a list of DetailedRecord entries, each in its
 * own ValueWrapper.
 */
package varys.model;

import app.model8.BaseEntity;
import app.ui.DetailedRecord;
import lockin.ConfirmationData;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by SummaryDataModelAdapter.
 */
public class SummaryDataModel extends BaseEntity {
    public ConfirmationData summary;
    public List<ValueWrapper<DetailedRecord>> entries;
}
