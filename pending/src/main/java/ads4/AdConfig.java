package ads4;

import serialization.FieldAlias;

/**
 * Every alias equals its field name; keep the alias unchanged if a field is renamed.
 */
public class AdConfig {

    @FieldAlias("minViewVisiblePercentage")
    public int minViewVisiblePercentage;

    @FieldAlias("minViewVisibleTime")
    public int minViewVisibleTime;

    @FieldAlias("valvaBexBaseUrl")
    public String valvaBexBaseUrl;

    @FieldAlias("batchSize")
    public int batchSize;

    @FieldAlias("batchTimeout")
    public int batchTimeout;
}
