package varys.model;

import app.ui.CalloutData;
import app.ui.RangeRecord;
import java.io.Serializable;
import java.util.List;
import lockin.CoinFaq;
import wrapper.ValueWrapper;

/**
 * Model read and written by WidgetDataModelAdapter.
 */
public class WidgetDataModel implements Serializable {
    public RangeRecord header;
    public List<CoinFaq> items;
    public List<ValueWrapper<CalloutData>> sections;
    public String title;
}
