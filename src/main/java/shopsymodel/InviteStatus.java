package shopsymodel;

import java.io.Serializable;
import java.util.List;
import invite.InviteRequest;
import wrapper.ValueWrapper;

/**
 * Model read and written by InviteStatusTypeAdapter.
 */
public class InviteStatus implements Serializable {
    public List<ValueWrapper<InviteRequest>> inviteStatusLinkData;
}
