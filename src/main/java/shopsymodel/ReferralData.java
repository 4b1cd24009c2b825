package shopsymodel;

import java.io.Serializable;
import java.util.List;
import invite.Contact;

/**
 * Model read and written by ReferralDataTypeAdapter.
 */
public class ReferralData implements Serializable {
    public String referralUserId;
    public List<Contact> contactList;
    public Incentive incentiveData;
}
