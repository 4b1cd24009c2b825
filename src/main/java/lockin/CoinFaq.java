package lockin;

import java.io.Serializable;

/**
 * Model read and written by LockinTextAdapter.
 */
public class CoinFaq implements Serializable {
    public String type;
    public String primaryText;
    public String subText;
    public String footerText;
}
