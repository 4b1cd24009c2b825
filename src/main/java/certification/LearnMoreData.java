package certification;

import app.ui.BaseComponent;

/**
 * The item value of a CERTIFICATION_LEARN_MORE widget in the widget-item format; its callers use no members.
 */
public class LearnMoreData extends BaseComponent {
}
