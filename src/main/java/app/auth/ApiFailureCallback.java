/*
 * Single-method listener that GoogleApiHelper invokes when its client connection fails or the hint
 * picker cannot launch.
 */
package app.auth;

public interface ApiFailureCallback {
    void googleApiFailureCallback();
}
