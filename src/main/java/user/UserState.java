/*
 * Forms the versionedData half of VersionedState, with one field per section and a versions field
 * holding an AccountBundle whose int fields are named after most of these sections.
 */
package user;

import app.model.meta.MetaRecord;
import app.model.product3.ItemWrapper;
import app.storage3.CustomerInfo;
import app.storage3.ItemList;
import app.storage3.MediaGroup;
import app.storage3.MetaMap;
import app.storage3.Range;
import app.storage3.StringList;
import app.tracking2.TrackingEvent;
import java.io.Serializable;
import wishlist.ProductIdsResponse;

/**
 * Model read and written by UserStateTypeAdapter.
 */
public class UserState implements Serializable {
    public AccountBundle versions;
    public ItemList cart;
    /**
     * userCohortResponse and userService have no int of the same name in AccountBundle.
     */
    public StringList userCohortResponse;
    public ProductIdsResponse wishlist;
    public CustomerInfo userService;
    public MetaMap abVariables;
    public TrackingEvent accountDetails;
    public MediaGroup abResponse;
    public MetaRecord lockinResponse;
    public Range notifications;
    /**
     * Typed as Object, so a reader must check its runtime type before use.
     */
    public Object userAccountState;
    public ItemWrapper location;
}
