/*
 * One invite entry: name, mobile number, type, customer type, whether the person was invited
 * before, and a wrapped invite button.
 */
package invite;

import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by InviteRequestTypeAdapter.
 */
public class InviteRequest implements Serializable {
    public String name;
    public Boolean hasInvitedPreviously;
    public ValueWrapper<InviteButton> inviteButton;
    public String type;
    public String customerType;
    public String mobileNumber;
}
