package cartrequest;

import java.io.Serializable;

/**
 * Model read and written by BrowseCartRequestAdapter.
 */
public class BrowseCartRequest implements Serializable {
    public cartrequest.VoiceCartContext browseContext;
    public cartrequest.CartContext browseCartContext;
    public cartrequest.ComboContext comboContext;
}
