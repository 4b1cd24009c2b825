/*
 * Abstract base for node components that adds nothing to BaseComponent.
 */
package app.model12;

import app.ui.BaseComponent;

public abstract class Node extends BaseComponent { }
