package app.ui;

import java.io.Serializable;

/**
 * Value the ComponentListBundleAdapter adapter carries under one of its keys.
 */
public class LongVideoConfig implements Serializable {
}
