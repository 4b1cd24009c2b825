package ads;

import Mg.c_2;

/**
 * Plain field holder; any field left unset reads 0 for the ints and null for valvaBexBaseUrl.
 */
public class AdConfig {
   @c_2("batchSize")
    public int batchSize;
    @c_2("minViewVisibleTime")
    public int minViewVisibleTime;
    @c_2("minViewVisiblePercentage")
    public int minViewVisiblePercentage;
    @c_2("batchTimeout")
    public int batchTimeout;
    @c_2("valvaBexBaseUrl")
    public String valvaBexBaseUrl;
}
