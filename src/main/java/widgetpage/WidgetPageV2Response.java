package widgetpage;

import java.io.Serializable;

/**
 * Response body of MapiService.getWidgetPageV2.
 */
public class WidgetPageV2Response implements Serializable {
}
