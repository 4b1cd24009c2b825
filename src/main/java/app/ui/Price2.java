/*
 * Price block of CalloutData: a value and text, plus wrapped min, max, prefixLink and suffixLink.
 */
package app.ui;

import wrapper.ValueWrapper;
import java.io.Serializable;

public class Price2 implements Serializable {
    public CalloutData value;
    public ValueWrapper<CalloutData> min, max;

    public CalloutData text;
    public ValueWrapper<CalloutData> prefixLink;
    public ValueWrapper<CalloutData> suffixLink;
}
