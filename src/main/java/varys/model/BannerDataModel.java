/*
 * A BaseEntity with icon, title and subtitle wrapped in ValueWrapper; style is a bare
 * ImageComponent and label a plain String.
 */
package varys.model;

import app.model8.BaseEntity;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import lockin.CoinInfo;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by BannerDataModelAdapter.
 */
public class BannerDataModel extends BaseEntity {
    public ImageComponent style;
    public ValueWrapper<CoinInfo> icon;
    public ValueWrapper<CalloutData> title;
    public String label;
    public ValueWrapper<CalloutData> subtitle;
}
