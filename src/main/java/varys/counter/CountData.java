package varys.counter;

import java.io.Serializable;

/**
 * Model read and written by ExchangePriceAdapter.
 */
public class CountData implements Serializable {
    public int count;
}
