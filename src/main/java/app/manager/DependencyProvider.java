/*
 * Contract for objects that report and hand out dependencies by class.
 */
package app.manager;

public interface DependencyProvider {
    <T> T getDependency(Class<T> dependencyClass);
    boolean isDependencyAvailable(Class dependencyClass);
}
