/*
 * Empty abstract serializable base; SectionGroup keeps a list of these as its widgets.
 */
package app.cart.model;

import java.io.Serializable;

public abstract class BaseWidgetData implements Serializable {
}
