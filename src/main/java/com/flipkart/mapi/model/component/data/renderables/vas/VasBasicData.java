/*
 * Component adding nothing to BaseComponent; the vas factory still maps it to its own adapter.
 */
package com.flipkart.mapi.model.component.data.renderables.vas;

import app.ui.BaseComponent;

public class VasBasicData extends BaseComponent {
}
