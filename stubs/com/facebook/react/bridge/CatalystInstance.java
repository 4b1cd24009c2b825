// Stand-in for React Native 0.60's CatalystInstance: scripts are recorded, no JS is run.
package com.facebook.react.bridge;

public interface CatalystInstance {
    void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously);
}
