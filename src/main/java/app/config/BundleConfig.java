/*
 * Serializable holder of JavaScript bundle settings, read through Gson SerializedName keys, with
 * the header settings nested as a HeaderConfig.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BundleConfig implements Serializable {
    @SerializedName("npmTargetJavaScriptFile")
    public String npmTargetJavaScriptFile;

    @SerializedName("nameOfJavaScriptProject")
    public String nameOfJavaScriptProject;

    @SerializedName("nameOfBundleInAssets")
    public String nameOfBundleInAssets;

    @SerializedName("pathToBundleOutsideAssets")
    public String pathToBundleOutsideAssets;

    /**
     * Filled from the JSON key bundleConfig, not headerConfig. Because the field has the same name
     * as its type, a bare HeaderConfig in an expression inside this class refers to the field.
     */
    @SerializedName("bundleConfig")
    public HeaderConfig HeaderConfig;

}
