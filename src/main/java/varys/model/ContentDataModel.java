/*
 * A BaseEntity with a RangeRecord header, a wrapped image and action, and a list of wrapped
 * callout children.
 */
package varys.model;

import app.model8.BaseEntity;
import app.ui.CalloutData;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;
import app.ui.RangeRecord;
import lockin.CoinInfo;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ContentDataModelAdapter.
 */
public class ContentDataModel extends BaseEntity {
    public RangeRecord header;
    /**
     * Types do not follow names here: image holds a CoinInfo and text holds an ImageComponent.
     */
    public ValueWrapper<CoinInfo> image;
    public ImageComponent text;
    public ValueWrapper<DetailedRecord> action;
    public List<ValueWrapper<CalloutData>> children;
}
