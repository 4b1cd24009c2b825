/*
 * Widget tagged STORY holding an int-to-int SparseIntArray of counts, null until assigned.
 */
package app.model3;

import android.util.SparseIntArray;

public class Story extends WidgetComponent {
    public SparseIntArray counts;

    public Story() {
        super("STORY");
    }
}
