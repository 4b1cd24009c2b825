package abtest;

import java.io.Serializable;

/**
 * Value the AppConfigTypeAdapter adapter carries under one of its keys.
 */
public class AbContext implements Serializable {
}
