package ratetheapprequest;

import java.io.Serializable;

/**
 * Request body of MapiService.updateRateTheAppState.
 */
public class RateTheAppRequest implements Serializable {
}
