package ui;

import app.ui.BaseComponent;

/**
 * Menu entry that shows the delivery address; a click on it is tracked as a delivery address
 * click rather than as a menu click.
 */
public class DeliveryAddressText extends BaseComponent {
}
