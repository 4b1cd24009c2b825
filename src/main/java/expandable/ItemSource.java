package expandable;

/**
 * The groups of an expandable list: how many there are, each group's item and its child count.
 */
public interface ItemSource<T> {
    int size();

    int getGroupSize(int index);

    T get(int pos);

    int indexOf(T item);
}
