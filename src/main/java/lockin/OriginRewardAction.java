package lockin;

import app.dto.ValueHolder;

/**
 * Model read and written by OriginRewardActionAdapter.
 */
public class OriginRewardAction extends ValueHolder {
    public String rewardId;
    public String originPageType;
    public String originPageName;
    public String originUrl;
}
