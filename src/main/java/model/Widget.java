/*
 * Abstract serializable base with no members, extended by the image, link and text widgets.
 */
package model;

import java.io.Serializable;

public abstract class Widget implements Serializable {
}
