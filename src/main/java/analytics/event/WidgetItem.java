/*
 * Wraps a single value of type T; the no-arg constructor leaves it null.
 */
package analytics.event;

public class WidgetItem <T>{
    public T value;
    public WidgetItem(){}
    public T getGenericWidgetItem(){
        return value;
    }
    public WidgetItem(T value) {
        this.value = value;
    }
}
