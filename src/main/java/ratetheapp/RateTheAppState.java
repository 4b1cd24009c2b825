package ratetheapp;

import java.io.Serializable;

/**
 * Response body of MapiService.updateRateTheAppState.
 */
public class RateTheAppState implements Serializable {
}
