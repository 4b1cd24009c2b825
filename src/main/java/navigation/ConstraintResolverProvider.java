/*
 * Looks up a navigation constraint resolver by its name.
 */
package navigation;

public interface ConstraintResolverProvider {
	NavigationConstraintResolver getConstraintResolver(String name);

}
