/*
 * Component holding two callouts, first and second.
 */
package app.widget5;

import app.ui.BaseComponent;
import app.ui.CalloutData;

public class TextPairWidget extends BaseComponent {
    public CalloutData first;
    public CalloutData second;
}
