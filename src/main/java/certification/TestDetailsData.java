package certification;

import app.ui.BaseComponent;

/**
 * The item value of a CERTIFICATION_TEST_DETAILS widget in the widget-item format; its callers use no members.
 */
public class TestDetailsData extends BaseComponent {
}
