package app.placeholder2;

/**
 * Class with no fields or methods; it carries no state or behaviour.
 */
public class PlaceholderTwo {

}
