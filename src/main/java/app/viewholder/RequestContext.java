package app.viewholder;

import java.io.Serializable;

/**
 * Request body of MapiService.selectLocale.
 */
public class RequestContext implements Serializable {
    public String source;
}
