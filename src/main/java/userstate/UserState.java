/*
 * Gathers location, ad, root, landing page, network, A/B id and language data; it is distinct from
 * user.UserState.
 */
package userstate;

import app.model.product3.ItemDetails;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by UserStateTypeAdapter.
 */
public class UserState implements Serializable {
    public ItemDetails location;
    public AdDetails ad;
    /**
     * Field names differ from their types: deviceMetadata holds a RootStatus, channelTaggingInfo a
     * LandingPage, and locale a DeviceLanguage.
     */
    public RootStatus deviceMetadata;
    public LandingPage channelTaggingInfo;
    public String networkType;
    public String networkIdentifier;
    public List<String> networkProviders;
    public Integer abDataId;
    public Integer abDataIdV2;
    public DeviceLanguage locale;
}
