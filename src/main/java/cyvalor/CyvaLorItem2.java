package cyvalor;

import java.io.Serializable;
import java.util.List;
import model.LayoutParams;
import models.CyvaLorText;

/**
 * Value the NotificationAdapter adapter carries under one of its keys.
 */
public class CyvaLorItem2 extends model.TooltipContent implements Serializable {
    public List<CyvaLorText> texts;
    public LayoutParams layoutParams;
}
