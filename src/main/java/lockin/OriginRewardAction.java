package lockin;

import java.io.Serializable;

/**
 * Model read and written by OriginRewardActionAdapter.
 */
public class OriginRewardAction implements Serializable {
    public String type;
    public String rewardId;
    public String originPageType;
    public String originPageName;
    public String originUrl;
}
