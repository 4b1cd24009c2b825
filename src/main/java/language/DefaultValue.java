package language;

import app.ui.ImageComponent;
import java.io.Serializable;

/**
 * Model read and written by LocaleIndexAdapter.
 */
public class DefaultValue implements Serializable {
    public String locale;
    public Integer index;
    public ImageComponent selectionIcon;
}
