/*
 * Generic holder of a T value, a T fallbackValue, a label and a sharedDataKey.
 */
package app.ui;

public class SharedData<T> extends BaseComponent {
    public String label;
    public T value;

    public String sharedDataKey;
    public T fallbackValue;
}
