package syncdata;

/**
 * PlaceholderRecord - Represents placeholder record information.
 */
public class PlaceholderRecord {
}
