package settings;

import java.io.Serializable;

/**
 * Settings block of an entity (EntityBase.config); read with its owner.
 */
public class SettingsConfig implements Serializable {
}
