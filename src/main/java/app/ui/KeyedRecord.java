package app.ui;

/**
 * KeyedRecord - Represents keyed record information.
 * Extends {@link BaseComponent} with keyed record data.
 */
public class KeyedRecord<T> extends BaseComponent {

    public String key;
    /**
     * The caller fixes the type of content through T.
     */
    public T content;
}
