/*
 * Data of one share; ShareUtils uses only text, referralLink and shareText.
 */
package shopsymodel;

import app.ui.ImageComponent;
import java.io.Serializable;

/**
 * Model read and written by ShareInfoTypeAdapter.
 */
public class ShareInfo implements Serializable {
    public String type;
    public String actionType;
    public String linkGenerationType;
    public String text;
    public String referrerID;
    public String referralLink;
    /**
     * Message, a space, then the url; either alone when the other is empty.
     */
    public String shareText;
    public ImageComponent bgImage;
    public String referralIncentive;
    public String refereeContactNo;
}
