package expandable;

/**
 * Told when a group row is tapped; the adapter then expands or collapses that group.
 */
public interface GroupClickListener {
    void onGroupClick(int index);
}
