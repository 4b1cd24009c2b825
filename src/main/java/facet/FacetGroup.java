package facet;

/**
 * Adds nothing to FacetBase; it only gives the abstract base a type that can be instantiated.
 */
public class FacetGroup extends FacetBase {
}
