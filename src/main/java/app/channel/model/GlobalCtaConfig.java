package app.channel.model;

import java.io.Serializable;

/**
 * Model read and written by GlobalCtaConfigAdapter.
 */
public class GlobalCtaConfig implements Serializable {
    public ChannelEvents globalCtaConfig;
}
