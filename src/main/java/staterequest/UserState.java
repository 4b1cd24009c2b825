/*
 * Groups device state: an id, versions, language, network details, tagging, metadata, ad and
 * location blocks, each null until set.
 */
package staterequest;

import app.model.product3.ItemDetails;
import java.io.Serializable;
import java.util.List;
import userstate.AdDetails;
import userstate.DeviceLanguage;
import userstate.LandingPage;
import userstate.RootStatus;
import user.AccountBundle;

/**
 * Model read and written by UserStateAdapter.
 */
public class UserState implements Serializable {
    public String imei;
    public AccountBundle versions;
    /**
     * Boxed so null can mark an id that is not set, unlike a primitive that defaults to zero.
     */
    public Integer abDataIdV2;
    public Integer abDataId;
    public DeviceLanguage locale;
    public java.util.List<String> networkProviders;
    public String networkIdentifier;
    public String networkType;
    public LandingPage channelTaggingInfo;
    public RootStatus deviceMetadata;
    public AdDetails ad;
    public ItemDetails location;
}
