package widgetdata;

import java.io.Serializable;
import page.model.PageData;
import wrapper.ValueWrapper;

/**
 * Model read and written by AdvertisementValueAdapter.
 */
public class AdvertisementValueData implements Serializable {
    public ValueWrapper<PageData> advertisementValue;
}
