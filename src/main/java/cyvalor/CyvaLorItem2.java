package cyvalor;

import java.io.Serializable;

/**
 * Value the NotificationAdapter adapter carries under one of its keys.
 */
public class CyvaLorItem2 extends model.TooltipContent implements Serializable {
}
