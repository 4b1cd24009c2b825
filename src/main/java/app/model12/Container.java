/*
 * Component model holding wrapped children and a ContentBundle layout.
 */
package app.model12;

import app.model.order.Wrapper;
import app.ui.BaseComponent;

import models.ContentBundle;

import wrapper.ValueWrapper;

public class Container extends BaseComponent {
    public ValueWrapper<Wrapper> children;
    public ContentBundle layout;
}
