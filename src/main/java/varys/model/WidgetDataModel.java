/*
 * A BaseEntity that HeaderDataModel carries as data, holding a header, CoinFaq items, wrapped
 * callout sections and a title string.
 */
package varys.model;

import app.model8.BaseEntity;
import app.ui.CalloutData;
import app.ui.RangeRecord;
import java.io.Serializable;
import java.util.List;
import lockin.CoinFaq;
import wrapper.ValueWrapper;

/**
 * Model read and written by WidgetDataModelAdapter.
 */
public class WidgetDataModel extends BaseEntity {
    public RangeRecord header;
    public List<CoinFaq> items;
    public List<ValueWrapper<CalloutData>> sections;
    public String title;
}
