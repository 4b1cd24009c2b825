package com.flipkart.mapi.model.component;

import com.flipkart.mapi.model.component.data.WidgetData;
import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by PageDataResponseAdapter.
 */
public class PageDataResponse implements Serializable {
    public LayoutResponseData layoutResponseData;
    public PageContextResponse pageContextResponse;
    public Map<String, WidgetData> widgetResponseDataMap;
    public Object proteusData;
    public Object proteusDataCopy;
}
