package attributes;

import java.io.Serializable;

/**
 * Value the LevelComponentsDataTypeAdapter adapter carries under one of its keys.
 */
public class LevelAttribute implements Serializable {
}
