/*
 * Options data that adds an enabled flag and a ConfigData block to the base options.
 */
package model.options;

import config.ConfigData;

public class OptionsConfig extends OptionsBase {
    public boolean enabled;
    public ConfigData config;
}
