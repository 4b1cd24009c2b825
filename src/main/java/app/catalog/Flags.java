/*
 * locked is primitive and defaults to false; visible and enabled are boxed, so each can also be
 * null.
 */
package app.catalog;

import java.io.Serializable;

public class Flags implements Serializable {
    public boolean locked;

    public Boolean visible;

    public Boolean enabled;
}
