// Stands in for the React helper SDK's switch interface (`reporting.ReactNativeToggle`), which no
// registry serves: the host turns React Native pages off and on through it.
package reporting;

public interface ReactNativeToggle {
    void disableReactNative();

    void enableReactNative();
}
